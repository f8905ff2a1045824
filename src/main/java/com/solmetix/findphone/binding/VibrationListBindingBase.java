/*
 * Abstract base for the vibration list binding; of the views its constructor receives, it exposes
 * the RecyclerView as the public vibrationList field.
 */
package com.solmetix.findphone.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VibrationListBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView vibrationList;
    protected VibrationListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView banner
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vibrationList = recyclerView;
    }
}
