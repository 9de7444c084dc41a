/*
 * Appends ExceptionText's description of the exception to the builder and logs the full result as
 * an error.
 */
package com.applovin.impl.sdk.utils;

import unnamed.ExceptionText;
import unnamed.SdkLogger;

public final class f {
    public static void a(Exception exception, StringBuilder builder, SdkLogger logger, String tag) {
        builder.append(ExceptionText.describe(exception));
        logger.logError(tag, builder.toString());
    }
}
