// Replacement for the media player's cue types (package b3), which no registry here serves.
package b3

/** A list of cues. */
class U_2

/** Receives cues with their timing. */
fun interface C_2 {
    fun a(cues: h1.a_2)
}
