// Stand-in for Google Mobile Ads (an ad service, not rebuilt). It loads nothing and never grants a
// reward by itself: show() only keeps the callback of the ad the app asked to show, and a test's own
// call to finishShownAd decides whether the viewer earned the reward before the ad closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private static RewardedAdCallback shown;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Never calls back; the library reports a load or a failure.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        shown = callback;
    }

    /** For tests only: ends the ad last shown, with or without the reward; false if none is shown. */
    public static boolean finishShownAd(boolean earned) {
        RewardedAdCallback callback = shown;
        shown = null;
        if (callback == null) {
            return false;
        }
        if (earned) {
            callback.onUserEarnedReward(new RewardItem() {
            });
        }
        callback.onRewardedAdClosed();
        return true;
    }
}
