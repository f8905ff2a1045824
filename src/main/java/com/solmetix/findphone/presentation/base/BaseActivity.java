/*
 * Base for data-binding MVVM activities: getComponent returns the AppComponent held by the
 * WhistleApplication singleton, and setLoading and initialize are overridden to do nothing.
 */
package com.solmetix.findphone.presentation.base;

import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.di.component.AppComponent;

public abstract class BaseActivity<B extends ViewDataBinding, M extends BaseViewModel> extends com.ixsalor.basemvvmimpl.ui.activity.BaseMvvmActivity<B, M> {

    protected final AppComponent getComponent() {
        return WhistleApplication.Companion.getApplication().getAppComponent();
    }

    @java.lang.Override
    protected void setLoading(boolean loading) {
    }

    @java.lang.Override
    protected void initialize() {
    }
}
