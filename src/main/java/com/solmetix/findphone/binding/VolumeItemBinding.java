/*
 * Binds a VolumeItemModel to a ConstraintLayout row by showing the model's volumeText string in
 * the label view. The model reference itself is not observed: setViewModel only stores it and sets
 * bit 0x2. executeBindings reads getVolumeText() and registers that ObservableField as local field
 * 0, so later sets on it mark bit 0x1 and trigger a rebind. invalidateAll sets bit 0x4, and any of
 * the three bits refreshes the label.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.f.f.c.h.volumeviewmodel.VolumeItemModel;
import com.solmetix.whistleflashlight.R;

public class VolumeItemBinding extends VolumeItemBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These four ids fill slots 2 to 5. Slot 1 is the tagged label and slot 0 the root, six
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.switch_view, 4);
        sViewsWithIds.put(R.id.volume_bar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VolumeItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VolumeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.solmetix.findphone.presentation.view.views.volumeSwitchView.VolumeSwitchView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The label is the one child that executeBindings writes, and its binding tag is cleared
        // after mapping.
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeVolumeText(androidx.databinding.ObservableField<java.lang.String> VolumeText
, int fieldId) {
        // The registered ObservableField reports a value change with field id 0, which marks bit
        // 0x1. Other ids are ignored.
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
                return onChangeVolumeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the model. Any other id returns false.
        if (7 == variableId) {
            setViewModel((VolumeItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Stores the model and sets bit 0x2. The text field inside it is picked up and registered on
     * the next executeBindings.
     */
    public void setViewModel(@Nullable VolumeItemModel ViewModel) {
        this.mViewModel = ViewModel;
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
        VolumeItemModel viewModel = mViewModel;
        @Nullable androidx.databinding.ObservableField<java.lang.String> volumeText = null;
        java.lang.String androidDatabindingViewDataBindingSafeUnboxViewModelVolumeText = null;

        // Any bit in 0x7 rereads the field. With a null model or field, null is registered and the
        // label text is set to null. For example, a new model sets 0x2: its volumeText field is
        // registered in place of the old one, and its current string is shown.
        if ((dirtyFlags & (0x7L))!= 0) {




                if (viewModel != null) {
                    // read viewModel.getVolumeText()
                    volumeText = viewModel.getVolumeText();
                }
                updateRegistration(0, volumeText);


                if (volumeText != null) {
                    // read viewModel.getVolumeText().get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelVolumeText = volumeText.get();
                }
        }
        if ((dirtyFlags & (0x7L)) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, androidDatabindingViewDataBindingSafeUnboxViewModelVolumeText);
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
