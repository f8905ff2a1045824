/*
 * Binds one SoundItemViewModel to a CheckableRewardedItemView inside a LinearLayout row. Id,
 * title, checked and unlocked state go to the view, and the view's checked and unlocked changes go
 * back to the model. The model is observed as local field 0. onChangeRewardModel turns each
 * property id into its own dirtyFlags bit, and executeBindings reads and writes only the
 * properties whose mask matches. Two reusable listener stubs wrap the model so the view can ask it
 * to show a rewarded ad and tell it when a reward closes. Bit 0x20 stands for a full invalidation
 * and is part of every mask.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableItemBindingsKt;
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemBindings;
import com.solmetix.findphone.sounds.model.SoundItemViewModel;

public class RewardedItemBinding extends RewardedItemBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RewardedItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped with no id table: slot 0 is the root LinearLayout and slot 1 the
        // item view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RewardedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView) bindings[1]
            );
        this.rewardedItemView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so the first executeBindings writes every property and attaches both
        // inverse listeners.
        invalidateAll();
    }
    /**
     * Maps the model's property ids to bits: 0 to 0x1, 1 (checked) to 0x2, 6 (unlocked) to 0x4, 2
     * (id) to 0x8 and 5 (title) to 0x10. Bit 0x1 is in every read mask, so field id 0 refreshes
     * all four properties and the click callbacks. Other ids return false and cause no rebind.
     */
    private boolean onChangeRewardModel(SoundItemViewModel RewardModel
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRewardModel((SoundItemViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the row's model. Any other id returns false.
        if (4 == variableId) {
            setViewModel((SoundItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @NonNull
    private final androidx.databinding.InverseBindingListener closeCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isUnlocked()
            //         is viewModel.setUnlocked((boolean) callbackArg_0)
            boolean viewModelIsUnlocked = CheckableRewardedItemBindings.isUnlocked(rewardedItemView);
            // viewModel
            SoundItemViewModel viewModel = RewardedItemBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUnlocked(((boolean) (viewModelIsUnlocked)));
            }
        }
    };
    @NonNull
    private final androidx.databinding.InverseBindingListener earnedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isChecked()
            //         is viewModel.setChecked((boolean) callbackArg_0)
            boolean viewModelIsChecked = CheckableRewardedItemBindings.isChecked(rewardedItemView);
            // viewModel
            SoundItemViewModel viewModel = RewardedItemBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setChecked(((boolean) (viewModelIsChecked)));
            }
        }
    };
    /**
     * Both stubs are created on first need and reused across rebinds. Each rebind points them at
     * the current model through bind.
     */
    @Nullable
    private RewardedItemBinding.RewardCloseListener rewardCloseListener;
        @Nullable
        private RewardedItemBinding.RewardEarnedListener rewardEarnedListener;

    public void setViewModel(@Nullable SoundItemViewModel ViewModel) {
        // Registering the model under local field 0 routes its property notifications to
        // onChangeRewardModel. Bit 0x1 then makes the next executeBindings refresh every property.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SoundItemViewModel viewModel = mViewModel;
        int viewModelId = 0;
        boolean viewModelChecked = false;
        RewardedItemBinding.RewardCloseListener viewModelRewardCallbackRewardCloseListenerViewModel = null;
        boolean viewModelIsUnlocked = false;
        java.lang.String viewModelTitle = null;
        RewardedItemBinding.RewardEarnedListener viewModelRewardPointsRewardEarnedListenerViewModel = null;

        // Each block reads only what its mask needs. For example, a title change sets 0x10; 0x10 &
        // 0x31 is non-zero, while 0x10 masked with 0x29, 0x21, 0x23 or 0x25 is zero. So only
        // getTitle is read and only setTitle runs. Values left unread keep their defaults, which
        // is why the write blocks below use the same masks.
        if ((dirtyFlags & (0x3fL))!= 0) {


            if ((dirtyFlags & (0x29L))!= 0) {
                    if (viewModel != null) {
                        // read viewModel.getId()
                        viewModelId = viewModel.getId();
                    }
            }
            if ((dirtyFlags & (0x31L))!= 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & (0x21L))!= 0) {
                    if (viewModel != null) {
                        // read (rewardCloseListener == null) ? (rewardCloseListener = new RewardCloseListener()) : rewardCloseListener
                        viewModelRewardCallbackRewardCloseListenerViewModel = (((rewardCloseListener) == (null)) ? (rewardCloseListener = new RewardedItemBinding.RewardCloseListener()) : rewardCloseListener).bind(viewModel);
                        // read (rewardEarnedListener == null) ? (rewardEarnedListener = new RewardEarnedListener()) : rewardEarnedListener
                        viewModelRewardPointsRewardEarnedListenerViewModel = (((rewardEarnedListener) == (null)) ? (rewardEarnedListener = new RewardedItemBinding.RewardEarnedListener()) : rewardEarnedListener).bind(viewModel);
                    }
            }
            if ((dirtyFlags & (0x23L))!= 0) {
                    if (viewModel != null) {
                        // read viewModel.isChecked()
                        viewModelChecked = viewModel.isChecked();
                    }
            }
            if ((dirtyFlags & (0x25L))!= 0) {
                    if (viewModel != null) {
                        // read viewModel.isUnlocked()
                        viewModelIsUnlocked = viewModel.isUnlocked();
                    }
            }
        }
        if ((dirtyFlags & (0x3fL)) != 0) {

            if ((dirtyFlags & (0x23L)) != 0) {
                CheckableRewardedItemBindings.setChecked(this.rewardedItemView, viewModelChecked);
            }
            // Inverse listeners are attached only on a full invalidation. They look up mViewModel
            // each time they fire.
            if ((dirtyFlags & (0x20L)) != 0) {
                // inverse bindings
                CheckableItemBindingsKt.bindListener(this.rewardedItemView, this.earnedCallback);
                CheckableRewardedItemBindings.setBindingListener(this.rewardedItemView, this.closeCallback);
            }
            if ((dirtyFlags & (0x25L)) != 0) {
                CheckableRewardedItemBindings.setUnlocked(this.rewardedItemView, viewModelIsUnlocked);
            }
            if ((dirtyFlags & (0x21L)) != 0) {
                // The earned stub serves as the click callback, which forwards a rewarded-ad
                // request to the model.
                this.rewardedItemView.setClickCallback(viewModelRewardPointsRewardEarnedListenerViewModel);
                this.rewardedItemView.setRewardCloseCallback(viewModelRewardCallbackRewardCloseListenerViewModel);
            }
            if ((dirtyFlags & (0x29L)) != 0) {
                CheckableRewardedItemBindings.setItemId(this.rewardedItemView, viewModelId);
            }
            if ((dirtyFlags & (0x31L)) != 0) {
                CheckableRewardedItemBindings.setTitle(this.rewardedItemView, viewModelTitle);
            }
        }
    }
    // Listener Stub Implementations
    public static class RewardEarnedListener implements com.solmetix.findphone.presentation.view.views.RewardedAdShower{
        /**
         * The model set by bind. bind returns null when given null, so a null model yields a null
         * callback rather than a stub.
         */
        private SoundItemViewModel value;
        @Override
        public void showRewardedAd(@NonNull com.google.android.gms.ads.rewarded.RewardedAdCallback rewardedAd) {
            // Forwards the ad callback to the bound model's showRewardedAd.
            value.showRewardedAd(rewardedAd);
        }
        public RewardedItemBinding.RewardEarnedListener bind(SoundItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class RewardCloseListener implements com.solmetix.findphone.presentation.view.views.RewardCloseListener{
        /**
         * The model set by bind. It is told an item was clicked when the reward is closed.
         */
        private SoundItemViewModel value;
        @Override
        public void onRewardClosed() {
            value.notifyItemClicked();
        }
        public RewardedItemBinding.RewardCloseListener bind(SoundItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;


    /**
     * True while any bit is set. The field starts at all ones, and the constructor's invalidateAll
     * replaces that with 0x20.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
