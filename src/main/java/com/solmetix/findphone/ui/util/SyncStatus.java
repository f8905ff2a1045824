/*
 * Exposes a fixed value of -1 through a single holder instance, and getSentinelValue always
 * returns that value.
 */
package com.solmetix.findphone.ui.util;

public final class SyncStatus {
    private static final long SENTINEL = -1;
    public static final SentinelHolder INSTANCE;

    static {
        INSTANCE = new SentinelHolder();
    }

    public static final class SentinelHolder {
        private SentinelHolder() {
        }

        public final long getSentinelValue() {
            return SyncStatus.SENTINEL;
        }
    }
}
