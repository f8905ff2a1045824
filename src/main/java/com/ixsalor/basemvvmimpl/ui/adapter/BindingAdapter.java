package com.ixsalor.basemvvmimpl.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalor.basemvvmimpl.ui.viewholder.BaseView;
import com.ixsalor.basemvvmimpl.ui.viewmodel.ItemViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose view type is the item's layout id, so onCreate inflates that id
 * directly.
 */
public abstract class BindingAdapter<M, T extends ItemViewModel<M>> extends RecyclerView.Adapter<BaseView> {
    private ItemListener listener;

    /**
     * The list is created and discarded; subclasses hold items themselves and supply them through
     * getItem.
     */
    public BindingAdapter() {
        // the item list is allocated but not stored
        new ArrayList<>();
    }

    protected abstract T createItem(M m);

    public abstract T getItem(int i);

    protected abstract int getItemLayout(int i);

    protected abstract int getVariableId();

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(parent.context)");
        // attachToParent is false because the RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, i, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026 viewType, parent, false)");
        BaseView view = new BaseView(binding);
        return view;
    }

    @Override
    public void onBindViewHolder(BaseView holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        T item = getItem(i);
        // The listener is set on every bind, so a recycled item gets the current listener; it may
        // be null if none was set.
        item.setListener(this.listener);
        holder.bind(getVariableId(), item);
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the layout id as view type is what lets onCreateViewHolder inflate i as a layout.
        return getItemLayout(i);
    }

    public interface ItemListener {
    }
}
