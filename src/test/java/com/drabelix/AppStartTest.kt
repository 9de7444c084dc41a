/*
 * Starts the app as the manifest joins it and drives MainActivity through Robolectric. unityCalls
 * reads what is logged under the UnityPlayer tag, and the tests take those lines as the player's
 * calls. The checks cover three things: start-up work happens in the main process only, a second
 * launcher instance never reaches ActivityBridge, and focus and unload reach the player.
 */
package com.drabelix

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import unnamed.ActivityBridge
import unnamed.AppModules
import unnamed.SdkConsent

/** The app as the manifest joins it, its launcher lifecycle and MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Mode 0 is MODE_PRIVATE. The default false means the flag was either never written or was
     * written as false.
     */
    private fun consent() = app.getSharedPreferences(SdkConsent.PREFERENCES, 0).getBoolean(SdkConsent.CONSENT, false)

    private fun unityCalls() = ShadowLog.getLogsForTag("UnityPlayer").map { it.msg }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun startsInItsMainProcessOnly() {
        assertTrue(app is MainApplication)
        assertSame(app, AppModules.application)
        assertTrue(consent())
        val launcher = launch()
        assertSame(launcher.get(), ActivityLifecycleHandler.currentActivity)
        launcher.pause().stop().destroy()

        // StartupCheck compares the process name with the package name, so a name ending in
        // :remote fails it. Consent was true a moment before, so reading false shows that onCreate
        // in such a process writes false rather than leaving the flag alone.
        ShadowApplication.setProcessName(app.packageName + ":remote")
        app.onCreate()
        assertFalse(consent())
    }

    @Test
    fun onlyTheFirstLauncherInstanceDrivesTheBridge() {
        val first = launch()
        assertSame(first.get(), ActivityBridge.activity)
        assertEquals(listOf("start", "resume"), unityCalls())
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(first.get()).lastRequestedPermission.requestedPermissions.single())

        // The second instance finishes at once and gets no player, while the first keeps the
        // bridge.
        val second = launch()
        assertTrue(second.get().isFinishing)
        assertNull(second.get().mUnityPlayer)
        // A plain Activity's whole lifecycle, and the second instance's, run here. The Unity calls
        // stay at start and resume, so neither reaches the bridge.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop().destroy()
        second.pause().stop().destroy()
        assertEquals(listOf("start", "resume"), unityCalls())

        first.pause().stop().destroy()
        assertEquals(listOf("start", "resume", "pause", "stop", "destroy"), unityCalls())
        assertNull(ActivityLifecycleHandler.currentActivity)
        assertNull(ActivityBridge.activity)

        // Once the first instance is destroyed, both the handler and the bridge hold null, so a
        // new launcher instance takes over.
        val third = launch()
        assertFalse(third.get().isFinishing)
        assertSame(third.get(), ActivityBridge.activity)
        third.pause().stop().destroy()
    }

    @Test
    fun focusReachesThePlayerAndAnUnloadSendsTheTaskBack() {
        val launcher = launch()
        val activity = launcher.get()
        // Clearing the log leaves only the focus call to check.
        ShadowLog.clear()
        activity.onWindowFocusChanged(true)
        assertEquals(listOf("focus true"), unityCalls())
        activity.mUnityPlayer.unload()
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        launcher.pause().stop().destroy()
    }
}
