/*
 * App-wide state the bridges set for the game: the app's locale, whether the main page has been
 * entered, and the listener for notification clicks. release clears the state when the launcher
 * activity goes away.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

interface NotificationClickListener {
    fun onNotificationClick(intentID: Int)
}

object AppStateManager {
    var callback: NotificationClickListener? = null

    var mainPageEntered = false
        private set

    /** Switches the configuration of the context's resources to the language tag, such as fr or zh-CN. */
    fun changeLanguage(context: Context, languageCode: String) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(languageCode))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun setEnterMainPageCompleted() {
        mainPageEntered = true
    }

    fun release() {
        callback = null
        mainPageEntered = false
    }
}
