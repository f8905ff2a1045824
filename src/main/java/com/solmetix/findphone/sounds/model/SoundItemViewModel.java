/*
 * Wraps one BaseFlashlightModel as a list row: the getters read straight through to the wrapped
 * model, and each user action either updates the model and then tells the optional
 * SoundItemListener, or only forwards to that listener. One listener, set after construction,
 * receives clicks, reward-ad requests, unlock requests and check changes, so with no listener set
 * these actions only change the model or do nothing. The diff methods let the list tell rows apart
 * by id and redraw a row when its title or checked state differs.
 */
package com.solmetix.findphone.sounds.model;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.ixsalor.basemvvmimpl.ui.viewmodel.ItemViewModel;

public final class SoundItemViewModel extends ItemViewModel<BaseFlashlightModel> {
    private SoundItemListener listener;
    private BaseFlashlightModel item;


    public SoundItemViewModel(BaseFlashlightModel i) {
        item = i;
    }

    public final void setListener(SoundItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseFlashlightModel getItem() {
        return this.item;
    }

    @Override
    public void setItem(BaseFlashlightModel item) {
        this.item = item;
    }

    public final String getTitle() {
        return item.getTitle();
    }

    public final boolean isChecked() {
        return item.isChecked();
    }

    public final boolean isUnlocked() {
        return item.isUnlocked();
    }

    public final int getId() {
        // Narrows the long id with a plain cast, so only its low 32 bits are kept; ids within int
        // range pass through unchanged.
        return (int)item.getId();
    }

    public final void setUnlocked(boolean unlocked) {
        // The model is updated before the listener runs, so onUnlockRequested already sees the new
        // unlocked value.
        item.setUnlocked(unlocked);
        SoundItemListener listener = this.listener;
        if (listener != null) {
            listener.onUnlockRequested(item);
        }

    }

    public final void notifyItemClicked() {
        SoundItemListener listener = this.listener;
        if (listener != null) {
            listener.onItemClicked(item);
        }

    }

    public final void showRewardedAd(RewardedAdCallback rewardedAdCallback) {
        SoundItemListener listener = this.listener;
        if (listener != null) {
            listener.onRewardRequested(item, rewardedAdCallback);
        }

    }

    public final void setChecked(boolean checked) {
        // As in setUnlocked, the model changes first, so the listener receives an item whose
        // checked state already matches the checked argument.
        item.setChecked(checked);
        SoundItemListener listener = this.listener;
        if (listener != null) {
            listener.onCheckedChanged(item, checked);
        }

    }

    @Override
    public boolean areItemsTheSame(BaseFlashlightModel other) {
        // Row identity is the id alone, so a sound renamed under the same id counts as the same
        // row.
        return item.getId() == other.getId();
    }

    @Override
    public boolean areContentsTheSame(BaseFlashlightModel other) {
        // Contents match when the titles agree (two nulls count as equal via Objects.equals) and
        // the checked flags agree; the unlocked flag is not part of this comparison.
        return java.util.Objects.equals(item.getTitle(), other.getTitle()) && item.isChecked() == other.isChecked();
    }

    @Override
    public int getItemType(BaseFlashlightModel item) {
        return 0;
    }

    public interface SoundItemListener {

        void onItemClicked(BaseFlashlightModel model);

        void onRewardRequested(BaseFlashlightModel model, RewardedAdCallback rewardedAdCallback);

        void onUnlockRequested(BaseFlashlightModel soundModel);

        void onCheckedChanged(BaseFlashlightModel soundModel, boolean checked);
    }
}
