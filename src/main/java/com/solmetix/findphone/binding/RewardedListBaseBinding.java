/*
 * Exposes two rewarded item views and a sound RecyclerView as final fields, assigned once from
 * views that a subclass constructor passes in. It also holds a protected SoundsViewModel for
 * subclasses to set and read.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solmetix.findphone.sounds.model.SoundsViewModel;

public abstract class RewardedListBaseBinding extends ViewDataBinding {
  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView firstItem;

  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView secondItem;

  public final RecyclerView soundList;

  protected SoundsViewModel model;

  protected RewardedListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView baseSounds,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView customSounds,
      RecyclerView itemList, TextView menu) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ: baseSounds becomes firstItem, customSounds becomes
    // secondItem, and itemList becomes soundList.
    this.firstItem = baseSounds;
    this.secondItem = customSounds;
    this.soundList = itemList;
  }
}
