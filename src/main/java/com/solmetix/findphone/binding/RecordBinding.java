/*
 * Binds the record screen layout. mapBindings collects four slots: the root, plus title,
 * record_view and record_list from sViewsWithIds. The private constructor casts slots 3, 2 and 1
 * into RecordBaseBinding's parameters, and invalidateAll marks a first pass pending. The model
 * given to setModel is not stored, and executeBindings only resets mDirtyFlags, so no view
 * property is set from a model here.
 */
package com.solmetix.findphone.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.viewmodel.record.RecordViewModel;
import com.solmetix.whistleflashlight.R;

public class RecordBinding extends RecordBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.record_view, 2);
    sViewsWithIds.put(R.id.record_list, 3);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public RecordBinding(DataBindingComponent bindingComponent, View root) {
    // The count 4 sizes the array: one slot for the root plus the three mapped ids. Giving an id a
    // slot above 3 would need a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.solmetix.findphone.presentation.view.views.RecordView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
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
      setModel((RecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(RecordViewModel Model) {
  }

  @Override
  protected void executeBindings() {
    // Nothing is read from a model, so a pass consists only of clearing the flags, under the same
    // lock that hasPendingBindings takes.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
