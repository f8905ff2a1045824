/*
 * Exposes the record list RecyclerView and the RecordView as final fields. They are assigned once,
 * after ViewDataBinding is initialized, from views that a subclass constructor has already located
 * and cast.
 */
package com.solmetix.findphone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordBaseBinding extends ViewDataBinding {
  public final RecyclerView recordList;

  public final com.solmetix.findphone.presentation.view.views.RecordView recordView;

  protected RecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordList, com.solmetix.findphone.presentation.view.views.RecordView recordView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordList = recordList;
    this.recordView = recordView;
  }
}
