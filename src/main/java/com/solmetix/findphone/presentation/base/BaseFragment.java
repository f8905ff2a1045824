/*
 * Base for data-binding MVVM fragments that lean on their host activity. onAttach keeps the host
 * as a ToolbarView and as an AdController when it implements them. onViewCreated then sets the
 * back button from shouldShowBackButton, and the ad methods forward to the host. Because Android
 * calls onAttach before onViewCreated, a host that is not a ToolbarView makes onViewCreated throw,
 * and one that is not an AdController makes any ad method throw. Back presses, titles and loading
 * callbacks get fixed defaults.
 */
package com.solmetix.findphone.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solmetix.findphone.WhistleApplication;
import com.solmetix.findphone.di.component.AppComponent;
import com.solmetix.findphone.presentation.view.activity.view.AdController;
import com.solmetix.findphone.presentation.view.activity.view.ToolbarView;

public abstract class BaseFragment<B extends ViewDataBinding, M extends BaseViewModel>
        extends com.ixsalor.basemvvmimpl.ui.fragment.BaseFragment2<B, M>
        implements com.ixsalor.basemvvmimpl.ui.listener.BackHandler {

    /**
     * Set only in onAttach; stays null when the host does not implement ToolbarView.
     */
    private ToolbarView backButtonView;

    private AdController adController;

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // A null field means the host was not a ToolbarView; Kotlin's
        // UninitializedPropertyAccessException is thrown naming backButtonView.
        ToolbarView toolbarView = backButtonView;
        if (toolbarView != null) {
            toolbarView.setBackVisible(shouldShowBackButton());
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("backButtonView");
            throw null;
        }
    }

    public abstract boolean shouldShowBackButton();

    public void setupView() {
    }

    protected final AppComponent getComponent() {
        return WhistleApplication.Companion.getApplication().getAppComponent();
    }

    /**
     * Ad controls, delegated to the host activity
     */
    public final void reloadAd() {
        // Like the other ad methods, throws UninitializedPropertyAccessException naming "ad" when
        // the host is not an AdController.
        AdController adController = this.adController;
        if (adController != null) {
            adController.reloadRewardedAd();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ad");
            throw null;
        }
    }

    public final void showInterstitial() {
        AdController adController = this.adController;
        if (adController != null) {
            adController.showInterstitialAd();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ad");
            throw null;
        }
    }

    public final void showRewarded(com.google.android.gms.ads.rewarded.RewardedAdCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
        AdController adController = this.adController;
        if (adController != null) {
            adController.showRewardedAd(callback);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ad");
            throw null;
        }
    }

    /**
     * Implementation of base methods
     */

    @java.lang.Override
    public boolean onBackPressed() {
        // Always reports the press as handled.
        return true;
    }

    @java.lang.Override
    protected String getScreenTitle(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        return "";
    }

    @java.lang.Override
    protected void onCompleted() {
    }

    @java.lang.Override
    protected void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // The two checks are independent, so a host can supply either role, both or neither.
        if ((context instanceof ToolbarView)) {
            backButtonView = (ToolbarView) context;
        }
        if ((context instanceof AdController)) {
            adController = (AdController) context;
        }
    }

    @Override
    public void onDestroyView() {
        // setupView runs after the view is torn down; it is empty here, so only subclasses that
        // override it do anything.
        super.onDestroyView();
        setupView();
    }

    @java.lang.Override
    public Context getAppContext() {
        // Returns the Application, not the host activity, so the context is not tied to the
        // activity's lifetime.
        return WhistleApplication.Companion.getApplication();
    }
}
