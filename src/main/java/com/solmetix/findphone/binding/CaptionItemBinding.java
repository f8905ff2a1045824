/*
 * Binds one ProfileItemViewModel to a LinearLayout row by writing the model's name into the
 * caption TextView. setViewModel and invalidateAll set bits in dirtyFlags and ask for a rebind.
 * Change notifications from the model arrive through onFieldChange and set further bits.
 * executeBindings later takes and clears the bits under the lock and rewrites the text if any of
 * the three bits is set. The model is observed as local field 0, so its notifications are filtered
 * by field id before they mark the row dirty.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solmetix.findphone.f.f.c.b.viewmodel.ProfileItemViewModel;

public class CaptionItemBinding extends CaptionBindingBase {


    private final LinearLayout rootLayout;

    public CaptionItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped with no include or id tables, so slot 0 is the root LinearLayout
        // and slot 1 the caption view, as the casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CaptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Both views have been mapped at this point, so their binding tags are cleared.
        rootLayout.setTag(null);
        captionText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings writes the caption even before any model is
        // set.
        invalidateAll();
    }

    /**
     * Field id 0 marks bit 0x1 and field id 3 marks bit 0x2. Any other id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeCaptionModel(ProfileItemViewModel CaptionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the registered view model. No other slot is observed.
                return onChangeCaptionModel((ProfileItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 4 is the row's model. Any other id is refused with false.
        if (4 == variableId) {
            setViewModel((ProfileItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable ProfileItemViewModel ViewModel) {
        // Registering under local field 0 moves observation to the new model, so its later changes
        // reach onChangeCaptionModel.
        updateRegistration(0, ViewModel);
        mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ProfileItemViewModel viewModel = mViewModel;
        String viewModelName = null;
        // Any bit in 0x7 rereads the name. With a null model the name stays null and the caption
        // is set to null. For example, a notification with field id 3 sets 0x2, and 0x2 & 0x7 is
        // non-zero, so the text is rewritten.
        if ((flags & 0x7L) != 0 && viewModel != null) {
            viewModelName = viewModel.getName();
        }
        if ((flags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(captionText, viewModelName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings takes the bits. The constructor's
        // invalidateAll replaces the all-ones start value with 0x4.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }



    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;
}
