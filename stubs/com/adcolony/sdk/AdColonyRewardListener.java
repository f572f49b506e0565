// Stand-in for AdColony's AdColonyRewardListener: told when a shown ad gives its reward.
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
