/*
 * Stand-in for an ad SDK's logger: warn writes to logcat as a warning.
 */
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
