/*
 * Exposes the ids of the Material snackbar's text and action views for looking those views up.
 */
package com.ixsalor.basemvvmimpl;

public final class ViewIds {
    public static final int messageViewId;
    public static final int actionViewId;

    static {
        actionViewId = com.google.android.material.R.id.snackbar_action;
        messageViewId = com.google.android.material.R.id.snackbar_text;
    }
}
