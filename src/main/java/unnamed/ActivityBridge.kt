/*
 * Hands the launcher activity's lifecycle and focus calls to the registered modules, in the order
 * they were registered. It holds the activity from onCreate to onDestroy and forgets its modules on
 * destroy, since ActivityLifecycleHandler registers them anew for each launcher instance.
 */
package unnamed

import android.app.Activity

object ActivityBridge {
    private val modules = mutableListOf<ActivityModule>()

    var activity: Activity? = null
        private set

    /** The activity that the bridge stands in for, null outside onCreate to onDestroy. */
    val delegate: Activity?
        get() = activity

    fun register(module: ActivityModule) {
        modules += module
    }

    fun onCreate(activity: Activity) {
        this.activity = activity
        modules.forEach { it.onCreate(activity) }
    }

    fun onStart(activity: Activity) = modules.forEach { it.onStart(activity) }

    fun onResume(activity: Activity) = modules.forEach { it.onResume(activity) }

    fun onPause(activity: Activity) = modules.forEach { it.onPause(activity) }

    fun onStop(activity: Activity) = modules.forEach { it.onStop(activity) }

    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) =
        modules.forEach { it.onWindowFocusChanged(activity, hasFocus) }

    fun onDestroy(activity: Activity) {
        modules.forEach { it.onDestroy(activity) }
        modules.clear()
        this.activity = null
    }

    override fun toString() = "ActivityBridge(activity=$activity, modules=$modules)"
}
