// Stand-in for the Flutter engine's Android embedding (io.flutter.embedding.android).
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine().also { configureFlutterEngine(it) }
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}

class KeyboardManager {
    interface Responder {
        fun interface OnKeyEventHandledCallback {
            fun onKeyEventHandled(canHandleEvent: Boolean)
        }
    }
}

object KeyChannelResponder {
    /** Hands the framework's answer to the callback waiting for it. */
    fun a(callback: KeyboardManager.Responder.OnKeyEventHandledCallback, handled: Boolean) =
        callback.onKeyEventHandled(handled)
}
