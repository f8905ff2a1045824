/*
 * Sets a BaseFragment2's viewModel from outside; it has to run before onViewCreated, which reads
 * the view model through getViewModel.
 */
package com.ixsalor.basemvvmimpl.ui.fragment;

import androidx.databinding.ViewDataBinding;

import com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel;

public final class FragmentViewModelInjector {
    public static <B extends ViewDataBinding, M extends BaseViewModel> void injectViewModel(BaseFragment2<B, M> fragment, M viewModel) {
        fragment.viewModel = viewModel;
    }
}
