/*
 * Appends m1's decoded string to the builder, then logs the builder's full contents under tag.
 */
package com.applovin.impl.sdk.utils;

import unnamed.SdkLogger;

public final class g {
    public static void a(byte[] data, byte[] key, StringBuilder builder, SdkLogger logger, String tag) {
        builder.append(m1.a(data, key));
        logger.log(tag, builder.toString());
    }
}
