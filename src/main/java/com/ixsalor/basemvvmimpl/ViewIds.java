package com.ixsalor.basemvvmimpl;

/**
 * View ids copied from R once, at class load.
 */
public final class ViewIds {
    public static final int messageViewId;
    public static final int titleViewId;

    static {
        int i = R.id.simple_container_title;
        titleViewId = i;
        int i2 = R.id.simple_container_message;
        messageViewId = i2;
    }
}
