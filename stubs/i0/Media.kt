// Replacement for the media player's common callbacks and helpers (package i0), which no registry here serves.
package i0

interface i_2 {
    fun a(observer: Any?)
}

interface f_2 {
    fun accept(cues: Any?)
}

object w_2 {
    /** [value] held to the range [min]..[max]. */
    fun j(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}

/** A byte array read from a moving [position]. */
class q_2(val data: ByteArray, var position: Int = 0) {
    fun bytesLeft() = data.size - position

    /** Reads [count] bytes as one unsigned big-endian number. */
    fun read(count: Int): Int {
        var value = 0
        repeat(count) { value = (value shl 8) or (data[position++].toInt() and 0xFF) }
        return value
    }
}
