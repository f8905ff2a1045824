/*
 * Callback with no arguments, fired when a rewarded ad is closed.
 */
package com.solmetix.findphone.presentation.view.views;

public interface RewardCloseListener
{
    void onRewardClosed();
}
