/*
 * hasPermissions returns true only when every listed permission is granted, stopping at the first
 * denied one; an empty array yields true. requestPermissions only forwards to the fragment, which
 * must be attached.
 */
package com.permissions.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and asks for runtime permissions; the answer reaches the fragment's
 * onRequestPermissionsResult.
 */
public final class PermissionUtils {
    /**
     * Not instantiable; both helpers are static.
     */
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
