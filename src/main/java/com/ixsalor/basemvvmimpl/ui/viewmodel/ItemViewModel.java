package com.ixsalor.basemvvmimpl.ui.viewmodel;

import androidx.databinding.BaseObservable;

import com.ixsalor.basemvvmimpl.ui.adapter.BindingAdapter;

/**
 * Observable model of one list row wrapping an item; the diff rules compare it with another item.
 */
public abstract class ItemViewModel<M> extends BaseObservable {
    private BindingAdapter.ItemListener listener;

    public abstract M getItem();

    public abstract void setItem(M item);

    /**
     * Identity check; areContentsTheSame compares only items that match here.
     */
    public abstract boolean areItemsTheSame(M other);

    public abstract boolean areContentsTheSame(M other);

    /**
     * Row type of the given item, which may differ from the wrapped one.
     */
    public abstract int getItemType(M item);

    public void setListener(BindingAdapter.ItemListener listener) {
        this.listener = listener;
    }
}
