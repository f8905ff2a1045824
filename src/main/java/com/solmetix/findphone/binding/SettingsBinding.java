/*
 * Keeps the rewarded image's unlocked state and the model's nightMode observable in sync in both
 * directions. Three flags drive it: setModel raises 0x2, a change notification from nightMode
 * raises 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings then applies
 * nightMode with RewardedCheckableImageViewHelper.applyUnlocked, and on a 0x4 pass attaches
 * checkedListener through bindBinding, so view changes flow back into nightMode.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel;
import com.solmetix.whistleflashlight.R;

public class SettingsBinding extends SettingsBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is absent from this map: the rewarded image in that slot carries the bound value, and
    // the constructor clears its tag. Slots 2 to 8 are id lookups, which gives mapBindings nine
    // slots with the root at 0.
    sViewsWithIds.put(R.id.checks, 2);
    sViewsWithIds.put(R.id.vibration, 3);
    sViewsWithIds.put(R.id.powersave, 4);
    sViewsWithIds.put(R.id.switcher_container, 5);
    sViewsWithIds.put(R.id.switch_view, 6);
    sViewsWithIds.put(R.id.profile_list, 7);
    sViewsWithIds.put(R.id.menu, 8);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // writes the view's unlocked state back into model.nightMode
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        boolean modelNightModeJavaLangObjectNull = false;
        boolean rewardedImageChecked = com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageViewHelper.isUnlocked(rewardedImage);
        com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel model = SettingsBinding.this.model;
        boolean modelJavaLangObjectNull = (model) != (null);
        // If the model or its nightMode field is null, the view's state is discarded.
        if (modelJavaLangObjectNull) {
          androidx.databinding.ObservableField<Boolean> modelNightMode = null;
          modelNightMode = model.getNightMode();

          modelNightModeJavaLangObjectNull = (modelNightMode) != (null);
          if (modelNightModeJavaLangObjectNull) {
            modelNightMode.set(((boolean) rewardedImageChecked));
          }
        }
    }
  };

  private long mDirtyFlags = -1;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives one observable registration slot, used as slot 0 for nightMode. Arguments follow
    // the base parameter order; for example, slot 8 (R.id.menu) is passed third and becomes
    // titleView.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[2]
        , (com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.solmetix.findphone.presentation.view.views.stateSwitch.StateSwitch) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.solmetix.findphone.presentation.view.views.checkableImageView.CheckableImageView) bindings[3]
        );
    this.rewardedImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4 marks a full pass: it lies within mask 0x7, so the value is applied, and it alone makes
      // bindBinding attach checkedListener.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelLiveData((androidx.databinding.ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelLiveData(androidx.databinding.ObservableField<Boolean> ModelLiveData, int fieldId) {
    // A notification with fieldId 0 from the nightMode observable sets bit 0x1 and returns true to
    // request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 7 is accepted and cast to ProfilesViewModel; a value of another type fails with
    // ClassCastException.
    if (7 == variableId) {
      setModel((ProfilesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(ProfilesViewModel Model) {
    // Storing null is allowed; the next pass unregisters slot 0 and applies false.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a notification arriving mid-pass sets
      // new bits for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solmetix.findphone.f.f.c.b.viewmodel.ProfilesViewModel model = this.model;
    boolean rewardedImageRewardedCheckableImageViewHelperSetUnlockedModelNightModeModelLiveDataGetBoolean0 = false;
    androidx.databinding.ObservableField<Boolean> modelNightMode = null;

    boolean modelLiveDataGetBoolean0 = false;
    boolean modelJavaLangObjectNull = false;
    java.lang.Boolean modelLiveDataGet = null;

    // Example: setModel alone leaves the flags at 0x2, and 0x2 & 0x7 is nonzero. nightMode is
    // fetched and registered in slot 0, and a null Boolean stored in it unboxes to false before
    // applyUnlocked.
    if((dirtyFlags & 0x7L) != 0) {
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        modelNightMode = model.getNightMode();
      }
      updateRegistration(0, modelNightMode);

      if (modelNightMode != null) {
        modelLiveDataGet = modelNightMode.get();
      }

      modelLiveDataGetBoolean0 = ViewDataBinding.safeUnbox(modelLiveDataGet);
      rewardedImageRewardedCheckableImageViewHelperSetUnlockedModelNightModeModelLiveDataGetBoolean0 = modelLiveDataGetBoolean0;
      com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageViewHelper.applyUnlocked(this.rewardedImage, rewardedImageRewardedCheckableImageViewHelperSetUnlockedModelNightModeModelLiveDataGetBoolean0);
    }
    // Skipped on ordinary value or model changes, which carry only 0x1 or 0x2.
    if ((dirtyFlags & 0x4L) != 0) {
      com.solmetix.findphone.presentation.view.views.checkableImageView.RewardedCheckableImageViewHelper.bindBinding(this.rewardedImage, checkedListener);
    }
  }
}
