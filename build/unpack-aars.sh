#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into <aar dir>/main and <aar dir>/test:
# each into <aar dir>/unpacked/<scope>/<name>; their classes.jar and libs/*.jar go into the main or
# test class folder. Facebook's jars are left for the jetifying step in pom.xml, and their layouts
# get the AndroidX names of the views they use.
set -euo pipefail
aars=$1 classes=$2 test_classes=$3
rm -rf "$aars/unpacked"
for scope in main test; do
    out=$classes
    [ "$scope" = test ] && out=$test_classes
    mkdir -p "$out"
    for aar in "$aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        if [ "$scope" = test ] && [ -e "$aars/main/$name.aar" ]; then
            continue
        fi
        dir=$aars/unpacked/$scope/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        case $name in
            com.facebook.android.facebook-core|com.facebook.android.facebook-common|com.facebook.android.facebook-login)
                if [ -d "$dir/res" ]; then
                    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i \
                        -e 's/android\.support\.v7\.widget\.CardView/androidx.cardview.widget.CardView/g' \
                        -e 's/android\.support\.v7\.widget\.AppCompatImageView/androidx.appcompat.widget.AppCompatImageView/g' {} +
                fi
                continue ;;
        esac
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
        done
    done
done
