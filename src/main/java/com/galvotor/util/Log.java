package com.galvotor.util;

import com.galvotor.BuildConfig;

/**
 * Routes log lines to android.util.Log; verbose lines are kept out of release builds.
 */
public class Log {
    public static void v(String tag, String msg) {
        // In a release build a line is still written if the tag is enabled for VERBOSE.
        if (BuildConfig.DEBUG || android.util.Log.isLoggable(tag, android.util.Log.VERBOSE)) {
            android.util.Log.v(tag, msg);
        }
    }

    /**
     * Errors are always written, in every build.
     */
    public static void e(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, msg, e);
    }
}
