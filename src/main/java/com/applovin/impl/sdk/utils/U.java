/*
 * Appends m1's decoded string and then text to the builder, and logs its full contents under tag.
 */
package com.applovin.impl.sdk.utils;

import unnamed.SdkLogger;

public final class U {
    public static void a(byte[] data, byte[] key, StringBuilder builder, String text, SdkLogger logger, String tag) {
        builder.append(m1.a(data, key));
        builder.append(text);
        logger.log(tag, builder.toString());
    }
}
