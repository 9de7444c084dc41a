/*
 * Loggers named after a tag class: LogProvider.get(BridgeTag::class.java).log(text) writes text to
 * logcat under the tag class's simple name.
 */
package unnamed

import android.util.Log

object LogProvider {
    fun get(tag: Class<*>) = Logger(tag.simpleName)

    class Logger(private val tag: String) {
        fun log(text: String) {
            Log.d(tag, text)
        }
    }
}

/** The tag the game's bridges log under. */
class BridgeTag
