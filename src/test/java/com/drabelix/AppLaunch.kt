/*
 * The start: the Android host's part only. It resolves the package's launch intent, launches that
 * activity through the application the manifest declares, drives it to resumed and then back
 * through pause, stop and destroy. Surefire runs it only when named: see the README.
 */
package com.drabelix

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLaunch {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val activity = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(activity, intent).setup().pause().stop().destroy()
    }
}
