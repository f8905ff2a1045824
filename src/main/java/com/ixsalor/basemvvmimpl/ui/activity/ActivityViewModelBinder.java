/*
 * Sets a BaseMvvmActivity's viewModel field from outside the activity, with no check, so null is
 * stored as given.
 */
package com.ixsalor.basemvvmimpl.ui.activity;

import androidx.databinding.ViewDataBinding;

import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel;

public final class ActivityViewModelBinder {
    public static <B extends ViewDataBinding, M extends BaseViewModel> void bindViewModel(BaseMvvmActivity<B, M> activity, M viewModel) {
        activity.viewModel = viewModel;
    }
}
