// Replacement for the media player's SEI reader callback (package j0), which no registry here serves.
package j0

interface t_2 {
    fun d(time: Long, buffer: i0.q_2)
}
