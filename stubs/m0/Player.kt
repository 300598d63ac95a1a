// Replacement for the media player's internals (package m0), which no registry here serves.
package m0

/** The player: [N] its current media metadata. */
class Player(var N: f0.B_2)

class A_2(val a: Player)

/** Decoder counters: [g] the dropped and [e] the played frames. */
class f_2(val g: Int, val e: Int)
