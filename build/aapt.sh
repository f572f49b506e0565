#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of each main AAR: writes R classes (the
# app's package, each library's package and es.dmoral.toasty for the Toasty stand-in) into
# <target>/generated-sources/r and the resource apk that Robolectric loads into <target>/app.ap_.
set -euo pipefail
aars=$1 main=$2 target=$3 package=$4
args=()
packages=es.dmoral.toasty
for dir in "$aars"/unpacked/main/*/; do
    if [ -d "$dir/res/values" ]; then
        args+=(-S "$dir/res")
        lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages=$packages:$lib
    fi
    if [ -d "$dir/assets" ]; then
        args+=(-A "$dir/assets")
    fi
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
