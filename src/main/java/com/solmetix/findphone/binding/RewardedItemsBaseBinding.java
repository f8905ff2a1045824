/*
 * Holds the rewarded item view and the sound, vibration and volume item views as final fields,
 * assigned once from views that a subclass passes in. It also keeps a protected MainMenuViewModel
 * field, which the subclass sets and reads when pushing values to the view and pulling them back.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;

public abstract class RewardedItemsBaseBinding extends ViewDataBinding {
  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView rewardedItem;

  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView soundItem;

  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView vibrationItem;

  public final com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView volumeItem;

  /**
   * This field is not final: RewardedItemsBinding replaces it in setModel and reads it in its
   * inverse listener, so it is null until a model is set.
   */
  protected MainMenuViewModel model;

  protected RewardedItemsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView rewardedItem,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView sound,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView vibration,
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView volume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardedItem = rewardedItem;
    this.soundItem = sound;
    this.vibrationItem = vibration;
    this.volumeItem = volume;
  }
}
