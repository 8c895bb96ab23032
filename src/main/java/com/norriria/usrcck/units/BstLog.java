/*
 * Thin static wrappers over android.util.Log; the one-argument i logs under the fixed tag
 * "BstLog", the others under the caller's tag.
 */
package com.norriria.usrcck.units;

import android.util.Log;

/**
 * 用途：日志
 */

public class BstLog {

    private static final String TAG = "BstLog";

    /**
     * Whether the SDKs print debug output: on when Android's log settings let this tag log at
     * DEBUG (adb shell setprop log.tag.BstLog DEBUG).
     */
    public static boolean getDebugMode() {
        // Android's default loggable level is INFO, so this is false until the tag's level is
        // lowered.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
