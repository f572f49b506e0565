// Stand-in for AdColony's AdColony (ad service, not rebuilt): a plain in-process version.
// configure remembers the zones it is given; requestInterstitial for a configured zone tells
// onRequestFilled with a new ad, for any other zone onRequestNotFilled. setRewardListener keeps
// the one listener told when a shown ad gives its reward. Callbacks are posted to the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AdColony {

    private static Set<String> configuredZones = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (zoneIds != null) {
            configuredZones.addAll(Arrays.asList(zoneIds));
        }
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener,
                                           AdColonyAdOptions options) {
        if (listener == null) {
            return;
        }
        // Fill depends only on whether configure named the zone; the real SDK asks its ad servers,
        // which can leave a configured zone unfilled.
        final boolean filled = configuredZones.contains(zoneId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
    }

    static AdColonyRewardListener currentRewardListener() {
        return rewardListener;
    }
}
