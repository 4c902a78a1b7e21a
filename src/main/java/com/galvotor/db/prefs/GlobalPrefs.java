/*
 * Reads and writes the gimbal permission check flag in the SharedPreferences the caller passes in.
 */
package com.galvotor.db.prefs;

import android.content.SharedPreferences;

public class GlobalPrefs {
    private static final String GIMBAL_PERMISSION_CHECK_REQUIRED = "gimbal_permission_check_required";

    public static boolean isGimbalPermissionCheckRequired(SharedPreferences prefs) {
        // An unset key reads as true, so the check stays required until something stores false.
        return prefs.getBoolean(GIMBAL_PERMISSION_CHECK_REQUIRED, true);
    }

    public static void setGimbalPermissionCheckRequired(SharedPreferences prefs, boolean required) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs.edit().putBoolean(GIMBAL_PERMISSION_CHECK_REQUIRED, required).apply();
    }
}
