/*
 * Binds the flashlight list layout. mapBindings fills a three-slot array: slot 0 is the root
 * ConstraintLayout, and slots 1 and 2 come from sViewsWithIds. The private constructor passes the
 * RecyclerView and TextView to FlashlightListBaseBinding and then marks the binding dirty.
 * setVariable accepts only id 7 and routes it to setModel, which keeps nothing, and
 * executeBindings just resets mDirtyFlags to zero.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.flashlight.viewmodel.FlashlightViewModel;
import com.solmetix.whistleflashlight.R;

public class FlashlightListBinding extends FlashlightListBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.flashlight_list, 2);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public FlashlightListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FlashlightListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is always the root view. Its plain tag is cleared, then setRootTag records this
    // binding on the root so the view can be mapped back to its binding.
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
    // The value 2 only needs to be nonzero: it makes hasPendingBindings true, and requestRebind
    // then schedules executeBindings.
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setModel((FlashlightViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(FlashlightViewModel Model) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
