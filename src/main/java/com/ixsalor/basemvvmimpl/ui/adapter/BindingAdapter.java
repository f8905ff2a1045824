/*
 * Backs a RecyclerView with data binding: setItems wraps each model in a row view model from
 * createItem and keeps every row in allItems, with the rows currently shown in items. filter
 * rebuilds items from allItems through search, and updateItems changes rows in place. Each row's
 * layout id serves as its view type, so onCreateViewHolder inflates it directly and
 * onBindViewHolder hands the row to the holder under getVariableId.
 */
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
import java.util.List;

public abstract class BindingAdapter<M, T extends ItemViewModel<M>> extends RecyclerView.Adapter<BaseView> {
    private ItemListener listener;
    private final List<T> items;
    private List<T> allItems = new ArrayList<>();

    /**
     * Holds the row models of the shown items; filter narrows them to the matching ones.
     */
    public BindingAdapter() {
        this.items = new ArrayList<>();
    }

    protected abstract T createItem(M model);

    /**
     * Positions index the shown list, so they count rows after filtering.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    /** True when the item matches the search query. */
    public abstract boolean search(T item, String query);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads allItems, so it stays true when a filter hides every row: three rows loaded and no
     * match gives getItemCount 0 but hasItems true.
     */
    public boolean hasItems() {
        return !allItems.isEmpty();
    }

    /**
     * Any earlier filter is dropped, since items is refilled with every new row.
     */
    public void setItems(List<? extends M> models) {
        allItems = new ArrayList<>();
        for (M model : models) {
            allItems.add(createItem(model));
        }
        items.clear();
        items.addAll(allItems);
        notifyDataSetChanged();
    }

    /** Puts each model into the row of the same item, redrawing only rows whose content changed. */
    public void updateItems(List<? extends M> models) {
        // Only shown rows are scanned, so a row hidden by the filter keeps its old model, and a
        // model with no matching row is not added.
        for (M model : models) {
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                if (item.areItemsTheSame(model) && !item.areContentsTheSame(model)) {
                    item.setItem(model);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Always starts from allItems, so each query applies to the full set, not on top of the last
     * filter; shown rows keep their allItems order.
     */
    public void filter(String query) {
        items.clear();
        for (T item : allItems) {
            if (search(item, query)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The id is used both as view type and as the layout to inflate, so it must be a layout
     * resource.
     */
    protected abstract int getItemLayout(int position);

    protected abstract int getVariableId();

    @Override
    public BaseView onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(parent.context)");
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026 viewType, parent, false)");
        BaseView view = new BaseView(binding);
        return view;
    }

    @Override
    public void onBindViewHolder(BaseView holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        T item = getItem(position);
        item.setListener(this.listener);
        holder.bind(getVariableId(), item);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as view type is what lets onCreateViewHolder inflate viewType as a layout.
        return getItemLayout(position);
    }

    public interface ItemListener {
    }
}
