/*
 * Exposes the flashlight list RecyclerView as a final field, assigned once from the view that a
 * subclass constructor passes in alongside the ViewDataBinding setup arguments.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlashlightListBaseBinding extends ViewDataBinding {
  public final RecyclerView flashlightList;

  protected FlashlightListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashlightList = recyclerView;
  }
}
