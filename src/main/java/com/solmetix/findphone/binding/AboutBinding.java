/*
 * Binds the About layout to a binding object. The static block maps four view ids to fixed slots,
 * and the public constructor has mapBindings collect the views into a five-slot array. The private
 * constructor then hands those slots to AboutBaseBinding and calls invalidateAll. A model can
 * arrive through setVariable or setModel, but setModel keeps nothing and executeBindings only
 * clears mDirtyFlags, so a binding pass writes nothing to the views.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.profile.viewmodel.ProfileViewModel;
import com.solmetix.whistleflashlight.R;

public class AboutBinding extends AboutBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here must match the array indices that the private constructor casts; for
   * example, R.id.back lands in slot 4 and becomes the back field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.social_container, 1);
    sViewsWithIds.put(R.id.rate, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.back, 4);
  }
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1;

  public AboutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
      setModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(ProfileViewModel Model) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
