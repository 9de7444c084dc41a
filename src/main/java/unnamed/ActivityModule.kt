/*
 * The modules ActivityBridge hands the launcher's calls to; each call does nothing unless a module
 * needs it. UnityPlayerModule creates the Unity player as the activity's content in onCreate and
 * forwards the lifecycle and focus calls to it.
 */
package unnamed

import android.app.Activity
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.UnityPlayer

interface ActivityModule {
    fun onCreate(activity: Activity) {}
    fun onStart(activity: Activity) {}
    fun onResume(activity: Activity) {}
    fun onPause(activity: Activity) {}
    fun onStop(activity: Activity) {}
    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {}
    fun onDestroy(activity: Activity) {}
}

class InitModule : ActivityModule

class ServiceModule : ActivityModule

class PluginModule : ActivityModule

class ExtensionModule : ActivityModule

class UnityPlayerModule : ActivityModule {
    var unityPlayer: UnityPlayer? = null
        private set

    override fun onCreate(activity: Activity) {
        val player = UnityPlayer(activity, activity as? IUnityPlayerLifecycleEvents)
        activity.setContentView(player)
        unityPlayer = player
    }

    override fun onStart(activity: Activity) {
        unityPlayer?.onStart()
    }

    override fun onResume(activity: Activity) {
        unityPlayer?.resume()
    }

    override fun onPause(activity: Activity) {
        unityPlayer?.pause()
    }

    override fun onStop(activity: Activity) {
        unityPlayer?.onStop()
    }

    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        unityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun onDestroy(activity: Activity) {
        unityPlayer?.destroy()
        unityPlayer = null
    }
}
