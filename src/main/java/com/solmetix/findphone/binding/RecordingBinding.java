/*
 * Binds a SoundsViewModel to a ConstraintLayout screen and keeps the model's soundsEnabled
 * ObservableField in step with the unlocked state of firstItem, in both directions.
 * executeBindings reads the field, registers it as local field 0 and pushes its unboxed value into
 * the item. enabledCallback, installed on the item when bit 0x4 is set, copies the item's unlocked
 * state back into the field. Bits in dirtyFlags record why a rebind is pending: 0x1 for a field
 * change, 0x2 for a new model and 0x4 for a full invalidation.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemBindings;
import com.solmetix.findphone.presentation.view.views.rewardedItem.CheckableRewardedItemView;
import com.solmetix.findphone.sounds.model.SoundsViewModel;
import com.solmetix.whistleflashlight.R;

public class RecordingBinding extends RewardedListBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with these ids land in slots 2 to 4 of the bindings array. Slot 0 is the root and
        // slot 1 the item exposed as firstItem, five slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recording, 3);
        sViewsWithIds.put(R.id.sound_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Runs when the item reports a change: the item's unlocked flag is written into
     * model.getSoundsEnabled(). Nothing is written if the model or that field is null. Writing the
     * field reaches onChangeEnabledState, so the value comes back through executeBindings to the
     * item.
     */
    private androidx.databinding.InverseBindingListener enabledCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getSoundsEnabled().get()
            //         is model.getSoundsEnabled().set((boolean) callbackArg_0)
            boolean firstItemEnabledJavaLangBooleanFalse = CheckableRewardedItemBindings.isUnlocked(firstItem);
            // model
            SoundsViewModel model = RecordingBinding.this.model;
            // model.getSoundsEnabled()
            androidx.databinding.ObservableField<java.lang.Boolean> modelGetSoundsEnabled1 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelGetSoundsEnabled1 = model.getSoundsEnabled();

                // model.getSoundsEnabled() != null
                if ((modelGetSoundsEnabled1) != (null)) {
                    ((modelGetSoundsEnabled1)).set(((boolean) (firstItemEnabledJavaLangBooleanFalse)));
                }
            }
        }
    };

    public RecordingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecordingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckableRewardedItemView) bindings[1]
            , (CheckableRewardedItemView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstItem.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings both copies soundsEnabled into the item and
        // installs enabledCallback.
        invalidateAll();
    }
    private boolean onChangeEnabledState(androidx.databinding.ObservableField<java.lang.Boolean> EnabledState
, int fieldId) {
        // Only field id 0 from the registered ObservableField counts. It marks bit 0x1 and returns
        // true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the model. Any other id is refused with false.
        if (7 == variableId) {
            setModel((SoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only the model reference is stored here. The ObservableField inside it is registered later
     * by executeBindings, so observation follows whichever model is current.
     */
    public void setModel(@Nullable SoundsViewModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> soundsEnabled = null;
        java.lang.Boolean soundsEnabledGet = null;
        SoundsViewModel model = RecordingBinding.this.model;
        boolean androidDatabindingViewDataBindingSafeUnboxModelSoundsEnabled = false;

        // Any bit in 0x7 rereads the field and registers it again under local field 0. safeUnbox
        // turns a missing model, field or value into false, so the item is then shown locked.
        if ((dirtyFlags & (0x7L)) != 0) {
            if ((model) != (null)) {
                // read model.getSoundsEnabled()
                soundsEnabled = model.getSoundsEnabled();
            }
            updateRegistration(0, soundsEnabled);

            if ((soundsEnabled) != (null)) {
                // read model.getSoundsEnabled().get()
                soundsEnabledGet = soundsEnabled.get();
            }
            androidDatabindingViewDataBindingSafeUnboxModelSoundsEnabled = ViewDataBinding.safeUnbox(soundsEnabledGet);
        }
        if ((dirtyFlags & (0x7L)) != 0) {
            CheckableRewardedItemBindings.setUnlocked(this.firstItem, androidDatabindingViewDataBindingSafeUnboxModelSoundsEnabled);
        }
        // The listener is attached only on a full invalidation, not on every rebind. It reads the
        // current model each time it fires, so it need not be attached again when setModel swaps
        // the model.
        if ((dirtyFlags & (0x4L)) != 0) {
            // inverse binding
            CheckableRewardedItemBindings.setBindingListener(this.firstItem, enabledCallback);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;


    /**
     * True until executeBindings takes the bits. The constructor's invalidateAll replaces the
     * all-ones start value with 0x4.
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
