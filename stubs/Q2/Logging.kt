// Replacement for the transport runtime's logging helper (package Q2), which no registry here serves.
package Q2

import android.util.Log

object w4_2 {
    fun c(tag: String) = "Transport.$tag"

    fun b(throwable: Throwable, tag: String, message: String) {
        Log.e(c(tag), message, throwable)
    }

    fun a(tag: String, format: String, arg: Any?) {
        val logTag = c(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) Log.d(logTag, String.format(format, arg))
    }
}
