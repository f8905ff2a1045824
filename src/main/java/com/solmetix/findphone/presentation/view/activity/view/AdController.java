/*
 * Ad actions the host activity offers to its screens: show an interstitial, show a rewarded ad
 * with a callback, and reload the rewarded ad.
 */
package com.solmetix.findphone.presentation.view.activity.view;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public interface AdController {
    void reloadRewardedAd();

    void showInterstitialAd();

    void showRewardedAd(RewardedAdCallback callback);
}
