// Stand-in for the Flutter engine (io.flutter.embedding.engine): it only carries the messenger of the platform channels.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    val dartExecutor = DartExecutor()
}

class DartExecutor : BinaryMessenger() {
    val binaryMessenger: BinaryMessenger get() = this
}
