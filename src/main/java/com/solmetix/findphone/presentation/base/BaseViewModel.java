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

    private final Router navigator;

    public BaseViewModel() {
        // Mask 3 sets both bits, so bundle and navigator are both null.
        this(null, null, 3, null);
    }

    /**
     * constructor
     *
     * @param bundle    - incoming bundle with data or null
     * @param navigator - router used for back navigation, or null
     */
    public BaseViewModel(Bundle bundle, Router navigator) {
        super(bundle);
        this.navigator = navigator;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null
    public BaseViewModel(Bundle bundle, Router navigator, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example mask 2 keeps bundle and replaces only navigator with null.
        this(
                (mask & 1) != 0
                        ? null
                        : bundle,
                (mask & 2) != 0
                        ? null
                        : navigator);
    }

    @java.lang.Override
    public void attach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * user pressed the back key
     *
     * @return false if the navigator handled it, true if there is no navigator
     */
    public boolean handleBackPressed() {
        // Without a navigator the press is left to the caller by returning true.
        if (navigator != null) {
            navigator.exit();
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
