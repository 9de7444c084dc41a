/*
 * Decodes data with key through one static StringDecoder that all callers share.
 */
package com.applovin.impl.sdk.utils;

import unnamed.StringDecoder;

public final class m1 {
    private static final StringDecoder decoder = new StringDecoder();

    public static String a(byte[] data, byte[] key) {
        return decoder.decode(data, key);
    }
}
