package com.ixsalor.basemvvmimpl.ui.view;

/**
 * A screen that can report an error to its view model.
 */
public interface BaseView {
    /**
     * BaseFragment shows the throwable's message as a snackbar.
     */
    void onError(Throwable throwable);
}
