/*
 * What MainApplication runs at start: StartupCheck decides whether this process may start the SDKs,
 * AppServices starts the utility library the bridges call, AppModules keeps the application for the
 * modules, and SdkConsent records the consent flag in the app's SharedPreferences.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

object StartupCheck {
    /** True in the app's main process only, whose name is the package name. */
    fun isAllowed(context: Context): Boolean = Application.getProcessName() == context.packageName
}

object AppServices {
    fun init(application: Application) {
        Utils.init(application)
    }
}

object AppModules {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}

object SdkConsent {
    const val PREFERENCES = "sdk_consent"
    const val CONSENT = "consent"

    @JvmStatic
    fun set(context: Context, consent: Boolean) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(CONSENT, consent).apply()
    }
}
