// Stand-in for the Flutter engine's view helpers (io.flutter.util).
package io.flutter.util

import android.view.View

object ViewUtils {
    fun interface ViewVisitor {
        fun run(view: View): Boolean
    }

    /** Whether [view] is of one of [types]. */
    fun b(types: Array<Class<*>>, view: View): Boolean = types.any { it.isInstance(view) }
}
