/*
 * Appends the string m1 decodes from data and key, then the ids, and logs the whole builder,
 * including any earlier contents, under tag.
 */
package com.applovin.impl.sdk.utils;

import com.mbridge.msdk.out.MBridgeIds;

import unnamed.SdkLogger;

public final class Q0 {
    public static void a(byte[] data, byte[] key, StringBuilder builder, MBridgeIds ids, SdkLogger logger, String tag) {
        builder.append(m1.a(data, key));
        builder.append(ids);
        logger.log(tag, builder.toString());
    }
}
