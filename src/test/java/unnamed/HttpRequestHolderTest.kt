/*
 * Checks that getRequest and getRequestHandle share one request over a persistent client, that
 * createRequest builds a separate one, and that createRequest falls back to a non-persistent
 * client.
 */
package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared request, and the fallback when no persistent client can be made. */
@RunWith(RobolectricTestRunner::class)
class HttpRequestHolderTest {
    @Test
    fun oneSharedRequestOverThePersistentClient() {
        val shared = getRequest()
        assertSame(shared, getRequestHandle())
        assertTrue(shared.client.persistent)
        assertNotSame(shared, createRequest())
    }

    @Test
    fun aFailingPersistentClientFallsBackToANonPersistentOne() {
        val module = HttpRequestModule.instance
        // error() throws IllegalStateException, so the persistent factory fails on every call.
        HttpRequestModule.instance = HttpRequestModule { error("no persistent client") }
        try {
            assertFalse(createRequest().client.persistent)
        } finally {
            HttpRequestModule.instance = module
        }
    }
}
