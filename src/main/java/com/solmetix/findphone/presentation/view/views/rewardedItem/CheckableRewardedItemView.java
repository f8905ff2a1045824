/*
 * Extends the checkable row with a locked state. While locked, the ad image is shown and a click
 * asks clickCallback to show a rewarded ad rather than toggling the flag. Earning the reward
 * unlocks the item: the image is hidden, rewarderCallback and the binding rewardListener receive
 * the item id, and the stored state listener is installed so clicks toggle as in the parent. The
 * parent's constructor runs first and inflates its own layout, then this constructor reads its own
 * attribute and inflates the rewarded layout into the same row.
 */
package com.solmetix.findphone.presentation.view.views.rewardedItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.solmetix.findphone.AttrIds;
import com.solmetix.findphone.presentation.view.views.IdListener;
import com.solmetix.findphone.presentation.view.views.RewardCloseListener;
import com.solmetix.findphone.presentation.view.views.RewardedAdShower;
import com.solmetix.findphone.presentation.view.views.StateChangeListener;
import com.solmetix.whistleflashlight.R;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableRewardedItemView extends CheckableItemView {
	private boolean unlocked;

	private ImageView adImage;

	private IdListener rewarderCallback;
	private IdListener rewardListener;
	/**
	 * Starts as a DefaultStateListener, which ignores changes, so an item unlocked before any
	 * listener is set still toggles on click.
	 */
	private StateChangeListener stateListener = new DefaultStateListener();

	private RewardedAdShower clickCallback;
	private RewardCloseListener rewardCloseCallback;

	/**
	 * Handed to clickCallback each time an ad is requested; it turns ad events back into calls on
	 * this view.
	 */
	private final RewardedAdCallback rewardCallback = new RewardedAdCallback() {
		@Override
		public void onRewardedAdClosed() {
			super.onRewardedAdClosed();
			RewardCloseListener rewardCloseListener;
			if ((rewardCloseListener = getRewardCloseCallback()) != null) {
				rewardCloseListener.onRewardClosed();
			}
		}

		@Override
		public void onUserEarnedReward(RewardItem rewardItem) {
			Intrinsics.checkParameterIsNotNull(rewardItem, "p0");
			// Earning the reward is what unlocks the item; closing the ad alone only notifies
			// rewardCloseCallback.
			unlockFromAd(CheckableRewardedItemView.this);
		}
	};

	public CheckableRewardedItemView(Context context, AttributeSet attrsSet) {
		super(context, attrsSet);

		readAttributes(attrsSet);
		inflateViews();
		applyTitle();
	}

	private void applyTitle(){
		// Applies the unlocked attribute; it needs adImage, so it must run after inflateViews.
		setUnlocked(unlocked);
	}

	private void inflateViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.view_rewarded_item, this);
		adImage = findViewById(R.id.ad_image);

		if (!unlocked){
			// While locked, a click requests an ad instead of toggling the flag.
			setOnClickListener(view -> onAdImageClicked(this));
		}
	}

	private void readAttributes(AttributeSet attrsSet){
		Context context = getContext();
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrsSet,
				AttrIds.attrsSecond, 0, 0);
		// Read by position in AttrIds.attrsSecond; the default false means the item starts locked.
		unlocked = a.getBoolean(3, false);
		a.recycle();
	}

	public static final void onAdImageClicked(CheckableRewardedItemView iv) {
		iv.showRewardedAd();
	}

	public static final void unlockFromAd(CheckableRewardedItemView iv) {
		iv.unlock();
	}

	private void showRewardedAd(){
		// With no clickCallback set, a click on a locked item does nothing.
		if (clickCallback != null)
			clickCallback.showRewardedAd(rewardCallback);
	}

	private void unlock(){
		unlocked = true;
		// The order is flag, image, notifications and then the toggle listener, so the callbacks
		// already see isUnlocked() as true.
		adImage.setVisibility(INVISIBLE);

		if (rewarderCallback != null)
			rewarderCallback.onValueChanged(getId$app_release());

		if (rewardListener != null)
			rewardListener.onValueChanged(getId$app_release());

		// A View keeps one click listener, so installing the toggle listener here replaces the ad
		// click listener.
		super.setOnStateChangeListener(stateListener);
	}

	public final void setItemId(long itemId) {
		setId$app_release(itemId);
	}

	public final RewardedAdShower getClickCallback() {
		return clickCallback;
	}

	public final void setClickCallback(RewardedAdShower clickCallback) {
		this.clickCallback = clickCallback;
	}

	@Override
	public boolean getChecked() {
		return super.getChecked();
	}

	@Override
	public int getViewId() {
		return getId();
	}

	@Override
	public boolean matchesChecked(boolean checked) {
		return checked == getChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
	}

	@Override
	public void setOnStateChangeListener(StateChangeListener listener) {
		// The listener is always stored, but installed only once unlocked; a locked item keeps its
		// ad click until unlock or setUnlocked(true) installs it.
		stateListener = listener;
		if (unlocked)
			super.setOnStateChangeListener(stateListener);
	}

	public final RewardCloseListener getRewardCloseCallback() {
		return rewardCloseCallback;
	}

	public final void setRewardCloseCallback(RewardCloseListener rewardCloseCallback) {
		this.rewardCloseCallback = rewardCloseCallback;
	}

	public final boolean isUnlocked() {
		return unlocked;
	}

	public final boolean matchesUnlocked(boolean unlocked) {
		return unlocked == this.unlocked;
	}

	public final void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;

		// Unlike unlock, this notifies neither rewarderCallback nor rewardListener.
		if (unlocked){
			adImage.setVisibility(INVISIBLE);
			setOnStateChangeListener(stateListener);
        } else {
			adImage.setVisibility(VISIBLE);
			// Relocking replaces the toggle click listener with the ad request.
			setOnClickListener(view -> onAdImageClicked(this));
		}
	}

	/**
	 * Separate from the parent's setBindingListener, which takes a StateChangeListener; this one
	 * is told only when the item is unlocked.
	 */
	public final void setBindingListener(IdListener listener) {
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		this.rewardListener = listener;
	}

	public final void setRewarderCallback(IdListener callback) {
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		rewarderCallback = callback;
	}
}
