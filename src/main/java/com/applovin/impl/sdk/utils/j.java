/*
 * Appends m1's decoded string and then the detail's string form, and logs the whole builder under
 * tag.
 */
package com.applovin.impl.sdk.utils;

import unnamed.LogDetail;
import unnamed.SdkLogger;

public final class j {
    public static void a(byte[] data, byte[] key, StringBuilder builder, LogDetail detail, SdkLogger logger, String tag) {
        builder.append(m1.a(data, key));
        builder.append(detail);
        logger.log(tag, builder.toString());
    }
}
