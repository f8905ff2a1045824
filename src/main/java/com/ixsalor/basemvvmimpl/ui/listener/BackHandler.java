package com.ixsalor.basemvvmimpl.ui.listener;

/**
 * A fragment that decides whether a back press may go on to the activity.
 */
public interface BackHandler {
    /**
     * Asked on each back press; the result decides whether the activity goes on to handle it.
     */
    boolean onBackPressed();
}
