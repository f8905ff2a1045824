/*
 * Load callback passed with each rewarded ad request from MainActivity; it ignores both the loaded
 * and the failed-to-load events.
 */
package com.solmetix.findphone.presentation.view.activity.view;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdEventListener extends RewardedAdLoadCallback {
    RewardedAdEventListener() {
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedAdLoaded() {
    }
}
