/*
 * Exposes the settings layout's rewarded image, title, sound and vibration images, profile list
 * and state switch as final fields. They are assigned once from views that a subclass constructor
 * passes in. It also keeps a protected ProfilesViewModel that the subclass stores and reads.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  public final com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageView rewardedImage;

  public final TextView titleView;

  public final com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView soundImage;

  public final RecyclerView profileList;

  public final com.solmetix.findphone.presentation.view.views.stateSwitch.StateSwitch stateSwitch;

  public final com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView vibrationImage;

  /**
   * This field is null until a model is set; SettingsBinding checks for null before reading it.
   */
  protected ProfilesViewModel model;

  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checks, com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageView rewardedImage,
      TextView menu, com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView powersave,
      RecyclerView profileList, com.solmetix.findphone.presentation.view.views.stateSwitch.StateSwitch switchView,
      LinearLayout switcherContainer,
      com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView vibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardedImage = rewardedImage;
    this.titleView = menu;
    // The powersave parameter is stored as soundImage and the menu parameter as titleView;
    // SettingsBinding fills soundImage from slot 4 (R.id.powersave).
    this.soundImage = powersave;
    this.profileList = profileList;
    this.stateSwitch = switchView;
    this.vibrationImage = vibration;
  }
}
