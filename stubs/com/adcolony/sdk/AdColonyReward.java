// Stand-in for AdColony's AdColonyReward: the reward given after a shown ad (the app only logs it).
package com.adcolony.sdk;

public class AdColonyReward {

    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return "AdColonyReward(zone " + zoneId + ")";
    }
}
