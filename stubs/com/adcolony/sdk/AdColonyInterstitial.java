// Stand-in for AdColony's AdColonyInterstitial: a filled ad. show() tells the request's listener
// onOpened, then the reward listener onReward, then onClosed; once shown the ad is expired.
// Callbacks are posted to the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired = false;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void show() {
        if (expired) {
            return;
        }
        expired = true;
        final AdColonyInterstitial ad = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOpened(ad);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every shown ad rewards here, while the SDK rewards only rewarded zones and views
                // that finish.
                AdColonyRewardListener rewardListener = AdColony.currentRewardListener();
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward(zoneId));
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onClosed(ad);
                }
            }
        });
    }

    public boolean isExpired() {
        return expired;
    }
}
