package com.solmetix.findphone.presentation.base;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Router;

/**
 * Base view model that holds an optional router for back navigation and disposes its work when
 * cleared.
 */
public abstract class BaseViewModel extends com.ixsalor.basemvvmimpl.ui.viewmodel.BaseViewModel {

    private final Router router;

    public BaseViewModel() {
        // Mask 3 sets both bits, so bundle and router are both null.
        this(null, null, 3, null);
    }

    /**
     * constructor
     *
     * @param bundle    - incoming bundle with data or null
     * @param router - router used for back navigation, or null
     */
    public BaseViewModel(Bundle bundle, Router router) {
        super(bundle);
        this.router = router;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null
    public BaseViewModel(Bundle bundle, Router router, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example mask 2 keeps bundle and replaces only router with null.
        this(
                (mask & 1) != 0
                        ? null
                        : bundle,
                (mask & 2) != 0
                        ? null
                        : router);
    }

    @java.lang.Override
    public void attach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * user pressed the back key
     *
     * @return false if the router handled it, true if there is no router
     */
    public boolean handleBackPressed() {
        // Without a router the press is left to the caller by returning true.
        if (router != null) {
            router.exit();
            return false;
        }
        return true;
    }

    @java.lang.Override
    protected void onCleared() {
        // dispose runs after the super call so pending work is cancelled when the model is
        // cleared.
        super.onCleared();
        dispose();
    }
}
