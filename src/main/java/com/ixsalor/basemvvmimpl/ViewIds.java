package com.ixsalor.basemvvmimpl;

/**
 * View ids copied from R once, at class load.
 */
public final class ViewIds {
    public static final int messageViewId;
    public static final int titleViewId;

    static {
        int i = com.google.android.material.R.id.snackbar_action;
        titleViewId = i;
        int i2 = com.google.android.material.R.id.snackbar_text;
        messageViewId = i2;
    }
}
