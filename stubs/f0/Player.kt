// Replacement for the media player's listener and value types (package f0), which no registry here serves.
package f0

interface L_2 {
    fun onMediaMetadataChanged(metadata: B_2) {}
    fun onAudioAttributesChanged(attributes: d_2) {}
    fun onCues(cueGroup: h0.c_2) {}
    fun onCues(cues: b3.U_2) {}
    fun onMetadata(metadata: D_2) {}
}

/** Media metadata. */
class B_2

/** Audio attributes. */
class d_2

/** Timed metadata. */
class D_2

/** A video size. */
class H_2
