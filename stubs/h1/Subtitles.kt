// Replacement for the media player's subtitle extractor (package h1), which no registry here serves.
package h1

/** Cues with timing: [a] the cues, [b] the start time, [c] the duration, [d] the end time. */
class a_2(val a: List<String>, val b: Long, val c: Long) {
    val d: Long get() = b + c
}

/** A sample: its time and its bytes. */
class g_2(val time: Long, val bytes: ByteArray)

/** The subtitle extractor: [c] every sample so far, [j] the time to seek to, [b] writes a sample to [output]. */
class h_2 {
    val c = ArrayList<g_2>()
    var j = -9223372036854775807L
    val output = ArrayList<g_2>()

    fun b(sample: g_2) {
        output.add(sample)
    }
}
