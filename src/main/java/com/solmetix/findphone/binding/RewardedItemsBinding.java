/*
 * Keeps the rewarded item's unlocked state and the model's soundEnabled observable in sync in both
 * directions. Three flags drive it: setModel raises 0x2, a change in the registered observable
 * raises 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings then pushes
 * soundEnabled into the view with CheckableRewardedItemBindings.setUnlocked, and on a 0x4 pass
 * attaches checkedListener, so changes in the view flow back into the same observable.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.viewmodel.menu.MainMenuViewModel;
import com.solmetix.whistleflashlight.R;

public class RewardedItemsBinding extends RewardedItemsBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 has no id entry. The rewarded item in that slot is the view carrying the bound value,
    // and the constructor clears its tag; slots 2 to 4 are plain id lookups.
    sViewsWithIds.put(R.id.sound, 2);
    sViewsWithIds.put(R.id.vibration, 3);
    sViewsWithIds.put(R.id.volume, 4);
  }
  private final android.widget.LinearLayout rootLayout;

  // writes the item's unlocked state back into model.soundEnabled
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        boolean modelSoundEnabledJavaLangObjectNull = false;
        boolean rewardedItemChecked = com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemBindings.isUnlocked(rewardedItem);
        com.solmetix.findphone.viewmodel.menu.MainMenuViewModel model = RewardedItemsBinding.this.model;
        boolean modelJavaLangObjectNull = (model) != (null);
        // If the model or its soundEnabled field is null, the view's state is dropped rather than
        // stored.
        if (modelJavaLangObjectNull) {
          androidx.databinding.ObservableField<Boolean> modelSoundEnabled = null;
          modelSoundEnabled = model.getSoundEnabled();

          modelSoundEnabledJavaLangObjectNull = (modelSoundEnabled) != (null);
          if (modelSoundEnabledJavaLangObjectNull) {
            modelSoundEnabled.set(((boolean) rewardedItemChecked));
          }
        }
    }
  };

  private long mDirtyFlags = -1;

  public RewardedItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RewardedItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable registration slot, which updateRegistration uses as slot 0 for
    // soundEnabled.
    super(bindingComponent, root, 1
        , (com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView) bindings[1]
        , (com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView) bindings[2]
        , (com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView) bindings[3]
        , (com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemView) bindings[4]
        );
    this.rewardedItem.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
      // 4 is the full-pass bit. It falls inside mask 0x7, so the value is refreshed, and it is the
      // only bit that attaches checkedListener.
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
    // Only fieldId 0 sets flag 0x1 and returns true to request a rebind; other field ids are
    // ignored.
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
    if (7 == variableId) {
      setModel((MainMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(MainMenuViewModel Model) {
    // Null is accepted; the next pass then unregisters slot 0 and applies false to the item.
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
    // The flags are copied and cleared under the lock, so a notification arriving during the pass
    // sets new bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solmetix.findphone.viewmodel.menu.MainMenuViewModel model = this.model;
    boolean rewardedItemCheckableRewardedItemBindingsSetUnlockedModelSoundEnabledModelLiveDataGetBoolean0 = false;
    androidx.databinding.ObservableField<Boolean> modelSoundEnabled = null;

    boolean modelLiveDataGetBoolean0 = false;
    boolean modelJavaLangObjectNull = false;
    java.lang.Boolean modelLiveDataGet = null;

    // Example: right after construction the flags are 4, and 4 & 7 is nonzero, so the value is
    // refreshed. With no model set, modelSoundEnabled stays null, updateRegistration(0, null)
    // drops any earlier observer, safeUnbox(null) gives false, and setUnlocked receives false.
    if((dirtyFlags & 0x7L) != 0) {
      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {
        modelSoundEnabled = model.getSoundEnabled();
      }
      // Registering again on every pass keeps slot 0 pointed at the current model's observable, so
      // swapping models stops updates from the old one.
      updateRegistration(0, modelSoundEnabled);

      if (modelSoundEnabled != null) {
        modelLiveDataGet = modelSoundEnabled.get();
      }

      modelLiveDataGetBoolean0 = ViewDataBinding.safeUnbox(modelLiveDataGet);
      rewardedItemCheckableRewardedItemBindingsSetUnlockedModelSoundEnabledModelLiveDataGetBoolean0 = modelLiveDataGetBoolean0;
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemBindings.setUnlocked(this.rewardedItem, rewardedItemCheckableRewardedItemBindingsSetUnlockedModelSoundEnabledModelLiveDataGetBoolean0);
    }
    // Ordinary value or model changes carry only 0x1 or 0x2, so the listener is attached only on
    // the first pass and after later invalidateAll calls.
    if ((dirtyFlags & 0x4L) != 0) {
      com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemBindings.setBindingListener(this.rewardedItem, checkedListener);
    }
  }
}
