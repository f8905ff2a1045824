/*
 * Holds four layout resource ids as constants, set once in the static initializer, for item,
 * header, footer and empty rows.
 */
package com.ixsalor.basemvvmimpl;

public final class LayoutIds {
    public static final int emptyLayout;
    public static final int footerLayout;
    public static final int headerLayout;
    public static final int itemLayout;

    static {
        itemLayout = 2130903213;
        headerLayout = 2130903215;
        footerLayout = 2130903216;
        emptyLayout = 2130903223;
    }
}
