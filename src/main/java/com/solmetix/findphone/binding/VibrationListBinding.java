/*
 * Binds the vibration list screen, a ConstraintLayout holding a TextView and a RecyclerView found
 * through the id map. It observes nothing: the local field count is 0, onFieldChange always
 * returns false, and executeBindings only clears dirtyFlags, so a rebind changes no view. Variable
 * id 7 is accepted as an UnlockVibrationViewModel.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.vibration.unlock.UnlockVibrationViewModel;
import com.solmetix.whistleflashlight.R;

public class VibrationListBinding extends VibrationListBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // textView lands in slot 1 and vibration_list in slot 2. Slot 0 is the root layout, three
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.vibration_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VibrationListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VibrationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for id 7 so the variable counts as set. Any other id returns false.
        if (7 == variableId) {
            setVibrationItem((UnlockVibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public void setVibrationItem(@Nullable UnlockVibrationViewModel VibrationItem) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;


    @Override
    public boolean hasPendingBindings() {
        // Within this class, only the constructor and invalidateAll set bits. So this only tells
        // whether executeBindings has run since the last invalidation.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
