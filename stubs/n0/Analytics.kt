// Replacement for the media player's playback metrics (package n0), which no registry here serves.
package n0

/** The time of a playback event. */
class a_2

/** Playback metrics: [o] the video size, [w] the data type of the last failed load, [y] and [z] the dropped and played frames. */
class h_2 {
    var o: f0.H_2? = null
    var w = 0
    var y = 0
    var z = 0
}
