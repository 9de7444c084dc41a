/*
 * Loads and shows StaticAdRenderer's ad on Robolectric's paused main looper, then starts
 * StaticAdActivity from the intent the renderer sent. The tests check clicks, a blank creative's
 * error and a destroyed renderer. The links and events lists record what reaches the link handler
 * and the show listener.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Loading, showing, clicking, failing and closing a static ad. */
@RunWith(RobolectricTestRunner::class)
class StaticAdRendererTest {
    private val app = RuntimeEnvironment.getApplication()
    private val links = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val listener = object : AdShowListener {
        override fun onShowError(error: Exception) {
            events += "error"
        }

        override fun onClick() {
            events += "click"
        }
    }

    /**
     * Work posted to the main looper runs only when this is called, so each step that hands work
     * on is followed by idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Loads and shows the renderer's ad, and returns the shown ad's activity. */
    private fun show(renderer: StaticAdRenderer) = renderer.run {
        // The loader has 1000 ms for the markup; isLoaded must be true before showing is
        // attempted.
        c(1000, null)
        idle()
        assertTrue(isLoaded().value)
        f(AdShowOptions(), listener)
        idle()
        // Robolectric records started activities without creating them, so the recorded intent is
        // turned into the ad's activity here.
        Robolectric.buildActivity(StaticAdActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun renderer(adm: String) =
        StaticAdRenderer(app, object : CustomUserEventBuilderService {}, adm, { links += it }, Watermark())

    /**
     * Clicks the first child of the activity's content view, which is where the creative is shown.
     */
    private fun click(ad: StaticAdActivity) = ad.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()

    @Test
    fun aShownAdForwardsClicksAndLowersItsStateWhenClosed() {
        val renderer = renderer("<a href=\"https://ads.example/landing\">Play now</a>")
        val ad = show(renderer)
        renderer.l()
        idle()
        assertTrue(renderer.l().value)
        // One click is expected to reach the listener's onClick once and to open the href through
        // the lambda given to renderer().
        click(ad.get())
        idle()
        assertEquals(listOf("click"), events)
        assertEquals(listOf("https://ads.example/landing"), links)

        // finish() comes first, so the activity is finishing when it is destroyed.
        ad.get().finish()
        ad.pause().stop().destroy()
        idle()
        assertFalse(renderer.l().value)
        renderer.destroy()
    }

    @Test
    fun aRendererErrorIsReportedOnceAndNothingReachesTheListenerAfterDestroy() {
        // Blank markup fails adQualityChecker, and showing it is expected to give exactly one
        // error.
        val renderer = renderer(" ")
        show(renderer)
        idle()
        assertEquals(listOf("error"), events)

        val other = renderer("https://ads.example/other")
        val ad = show(other)
        // After destroy, a click adds nothing to events, so the list still holds only the earlier
        // error.
        other.destroy()
        click(ad.get())
        idle()
        assertEquals(listOf("error"), events)
        renderer.destroy()
    }
}
