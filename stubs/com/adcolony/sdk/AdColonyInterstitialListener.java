// Stand-in for AdColony's AdColonyInterstitialListener: an abstract class; onRequestFilled must be
// implemented, the other callbacks do nothing unless overridden (the app's overrides call super).
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }

    /**
     * Never called in these stubs, unlike the SDK's expiring ads.
     */
    public void onExpiring(AdColonyInterstitial ad) {
    }

    public void onClicked(AdColonyInterstitial ad) {
    }

    public void onLeftApplication(AdColonyInterstitial ad) {
    }
}
