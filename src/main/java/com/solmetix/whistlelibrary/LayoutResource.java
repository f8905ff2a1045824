/*
 * Holds one fixed resource id as a static constant set at class load.
 */
package com.solmetix.whistlelibrary;

public final class LayoutResource {
    public static final int resourceId;

    static {
        resourceId = 2131427413;
    }
}
