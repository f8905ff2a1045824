/*
 * Keeps the binding whose root becomes itemView. bind sets one variable and then executes pending
 * bindings at once, so the row shows the new item immediately instead of after the next frame.
 */
package com.ixsalor.basemvvmimpl.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row holding the binding of its layout.
 */
public class BaseView extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BaseView(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(int variableId, Object item) {
        binding.setVariable(variableId, item);
        binding.executePendingBindings();
    }
}
