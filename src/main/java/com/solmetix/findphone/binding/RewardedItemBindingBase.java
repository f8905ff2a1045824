/*
 * Abstract base for the rewarded sound row binding: it keeps the CheckableRewardedItemView passed
 * to its constructor, and the SoundItemViewModel field that the subclass's setViewModel assigns
 * and its listeners read when they fire.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.sounds.model.SoundItemViewModel;

public abstract class RewardedItemBindingBase extends ViewDataBinding {
    @NonNull
    public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView rewardedItemView;
    protected SoundItemViewModel mViewModel;
    protected RewardedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView rewardedItemView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardedItemView = rewardedItemView;
    }
}
