/*
 * Calls AnswerGameBridge and AnswerLanguageBridge as the game does, both before any launcher
 * exists and while one runs. Native graphics mode makes the encoded icon decode into a bitmap with
 * real dimensions.
 */
package com.drabelix.bridge

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import com.drabelix.MainActivity
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import unnamed.AppStateManager

/** What the game calls, on the app as MainApplication starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BridgesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun gameBridgeReportsInstallsEncodesTheIconAndOpensPages() {
        val game = AnswerGameBridge.getInstance()
        assertTrue(game.Is("IsInstallPkg", 0, app.packageName))
        assertFalse(game.Is("IsInstallPkg", 0, "com.example.absent"))
        assertFalse(game.Is("IsSomethingElse", 0, app.packageName))
        // There is no icon yet, because no launcher activity has been started.
        assertNull(game.appIcon)

        val launcher = launch()
        val png = game.appIcon
        // These four bytes open every PNG file.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
        val icon = app.applicationInfo.loadIcon(app.packageManager)
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        // The icon is expected to be encoded at its drawable's intrinsic size, without scaling.
        assertEquals(icon.intrinsicWidth to icon.intrinsicHeight, bitmap.width to bitmap.height)

        game.jumpToPrivacy()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://app-legal.example/lea.html", page.dataString)
        launcher.pause().stop().destroy()
    }

    @Test
    fun languageBridgeSwitchesTheLocaleAndWorksOnTheBridgeActivity() {
        // A new instance rather than getInstance() leaves the app's locale at en, which is checked
        // next.
        AnswerLanguageBridge().changeLanguage("de")
        assertEquals("en", app.resources.configuration.locales[0].language)
        val language = AnswerLanguageBridge.getInstance()
        language.changeLanguage("fr")
        assertEquals("fr", app.resources.configuration.locales[0].language)
        language.setBlockIds("3,5")
        // LogProvider tags with the tag class's simple name, so the line lands under BridgeTag.
        assertEquals("blockIds:3,5", ShadowLog.getLogsForTag("BridgeTag").last().msg)
        assertFalse(language.isGrantedNotificationPermission)

        val launcher = launch()
        // Even with the launcher running, the check stays false until the permission is granted.
        assertFalse(language.isGrantedNotificationPermission)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(language.isGrantedNotificationPermission)
        val callback = AnswerCallback { }
        language.setCallback(callback)
        language.setEnterMainPageCompleted()
        assertSame(callback, AppStateManager.callback)
        assertTrue(AppStateManager.mainPageEntered)
        // Destroying the launcher is expected to clear the callback and the main-page flag.
        launcher.pause().stop().destroy()
        assertNull(AppStateManager.callback)
        assertFalse(AppStateManager.mainPageEntered)
    }
}
