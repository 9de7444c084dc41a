/*
 * The answer to a permission request: onGranted with the granted permissions and whether all were,
 * onDenied with the denied ones and whether Android will no longer ask. PermissionCallbackDefaults
 * holds what a denial does when a callback adds nothing to it.
 */
package unnamed

interface PermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) =
        PermissionCallbackDefaults.onDenied(this, permissions, doNotAskAgain)
}

object PermissionCallbackDefaults {
    /** A denial only goes to the log: the app goes on without the permission. */
    @JvmStatic
    fun onDenied(callback: PermissionCallback, permissions: List<String>, doNotAskAgain: Boolean) {
        LogProvider.get(PermissionCallback::class.java).log("denied: $permissions, doNotAskAgain: $doNotAskAgain")
    }
}
