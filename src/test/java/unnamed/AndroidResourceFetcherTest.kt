/*
 * Creates AndroidResourceFetcher through its Factory for each URI and runs fetch in runBlocking.
 * The tests check three cases: a PNG mipmap comes back as its raw bytes, an XML drawable comes
 * back as a Drawable, and malformed or foreign URIs are refused.
 */
package unnamed

import android.net.Uri
import coil.ImageLoader
import coil.fetch.DrawableResult
import coil.fetch.SourceResult
import coil.request.Options
import com.drabelix.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The android.resource URIs of the app's own resources. */
@RunWith(RobolectricTestRunner::class)
class AndroidResourceFetcherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loader = ImageLoader(app)

    private fun fetcher(uri: String) = AndroidResourceFetcher.Factory().create(Uri.parse(uri), Options(app), loader)

    /**
     * The !! turns a factory that declines the URI into a NullPointerException, so this is only
     * called with URIs a fetcher is expected for.
     */
    private fun fetch(uri: String) = runBlocking { fetcher(uri)!!.fetch() }

    @Test
    fun aPngGivesItsSourceAndAnXmlResourceADrawable() {
        // A PNG is not decoded here; its bytes are handed back with the MIME type taken from the
        // file's extension.
        val icon = fetch("android.resource://${app.packageName}/${R.mipmap.ic_launcher}") as SourceResult
        assertEquals("image/png", icon.mimeType)
        val bytes = app.resources.openRawResource(R.mipmap.ic_launcher).use { it.readBytes() }
        assertArrayEquals(bytes, icon.source.source().readByteArray())

        // An XML resource is inflated into a Drawable and is not reported as sampled.
        val xml = fetch("android.resource://${app.packageName}/${R.drawable.notification_bg}") as DrawableResult
        assertFalse(xml.isSampled)
    }

    @Test
    fun badUrisThrowAndOtherSchemesGetNoFetcher() {
        // A type/name path in place of a numeric id, and a URI with no package authority, both end
        // in IllegalStateException. Another scheme gets no fetcher at all.
        assertThrows(IllegalStateException::class.java) { fetch("android.resource://${app.packageName}/drawable/icon") }
        assertThrows(IllegalStateException::class.java) { fetch("android.resource:///${R.mipmap.ic_launcher}") }
        assertNull(fetcher("file:///${R.mipmap.ic_launcher}"))
    }
}
