// Stand-in for the Flutter engine's key event channel (io.flutter.embedding.engine.systemchannels).
package io.flutter.embedding.engine.systemchannels

class KeyEventChannel {
    interface EventResponseHandler {
        fun onFrameworkResponse(isEventHandled: Boolean)
    }
}
