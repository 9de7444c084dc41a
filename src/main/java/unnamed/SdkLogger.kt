/*
 * What the SDK's log helpers write with: SdkLogger logs a message under a tag to logcat,
 * ExceptionText describes an exception for the log, and LogDetail is a detail logged by its text.
 */
package unnamed

import android.util.Log

class SdkLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}

object ExceptionText {
    /** The exception's class and message, as Throwable.toString gives them. */
    @JvmStatic
    fun describe(exception: Exception): String = exception.toString()
}

class LogDetail(private val text: String) {
    override fun toString() = text
}
