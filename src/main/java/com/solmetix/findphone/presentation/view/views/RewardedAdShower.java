/*
 * Shows a rewarded ad and reports its events to the given callback.
 */
package com.solmetix.findphone.presentation.view.views;

public interface RewardedAdShower
{
    void showRewardedAd(com.google.android.gms.ads.rewarded.RewardedAdCallback callback);
}
