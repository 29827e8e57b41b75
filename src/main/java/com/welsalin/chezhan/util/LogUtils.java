/*
 * Debug and error logging through the Logger library, gated by one static switch that defaults to
 * false, so nothing is logged until debugEnabled is set. Tagless Object calls fall back to the
 * fixed TAG.
 */
package com.welsalin.chezhan.util;

public class LogUtils {
    private static final String TAG = "com.example.newsapp";
    public static boolean debugEnabled;

    public static void logDebug(String tag, Object message) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d(tag, message);
        }
    }

    public static void logDebug(Object message) {
        logDebug(TAG, message);
    }

    public static void logError(String tag, Object message) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.e(tag, message);
        }
    }

    public static void logError(Object message) {
        logError(TAG, message);
    }

    /**
     * Java picks this overload for any String argument, so logDebug("x") logs without TAG; only
     * non-String messages reach the TAG overload.
     */
    public static void logDebug(String message) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d((Object) message);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.e(message);
        }
    }
}
