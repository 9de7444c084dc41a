/*
 * Runs five log helpers against one SdkLogger, each with its own tag and a StringBuilder that
 * already holds a prefix, then reads back what Robolectric's ShadowLog caught under each tag. The
 * expected texts reuse m1.a's result for the same data and key as it stands, so they hold whatever
 * that call returns.
 */
package com.applovin.impl.sdk.utils

import android.util.Log
import com.mbridge.msdk.out.MBridgeIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.LogDetail
import unnamed.SdkLogger

/** Each helper logs the builder's whole content, earlier contents included, under its tag. */
@RunWith(RobolectricTestRunner::class)
class SdkLogHelpersTest {
    @Test
    fun helpersLogTheWholeBuilderUnderTheTag() {
        val logger = SdkLogger()
        val data = byteArrayOf(0x41, 0x42)
        val key = byteArrayOf(7)
        val decoded = m1.a(data, key)
        val ids = MBridgeIds()
        Q0.a(data, key, StringBuilder("q "), ids, logger, "Q0")
        U.a(data, key, StringBuilder("u "), " text", logger, "U")
        g.a(data, key, StringBuilder("g "), logger, "g")
        j.a(data, key, StringBuilder("j "), LogDetail(" detail"), logger, "j")
        f.a(IllegalStateException("boom"), StringBuilder("f "), logger, "f")

        // single() fails the test if a tag got no line or more than one; the pair keeps the log
        // level beside the text.
        fun logged(tag: String) = ShadowLog.getLogsForTag(tag).single().let { it.type to it.msg }
        // The ids' string form is expected straight after m1.a's result, with no separator.
        assertEquals(Log.DEBUG to "q $decoded$ids", logged("Q0"))
        assertEquals(Log.DEBUG to "u $decoded text", logged("U"))
        assertEquals(Log.DEBUG to "g $decoded", logged("g"))
        assertEquals(Log.DEBUG to "j $decoded detail", logged("j"))
        // The error line is expected to be the exception's toString, which is the class name, a
        // colon and the message.
        assertEquals(Log.ERROR to "f java.lang.IllegalStateException: boom", logged("f"))
    }
}
