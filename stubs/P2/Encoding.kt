// Replacement for the media player's cue encoder (package P2), which no registry here serves.
package P2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

object v_2 {
    /** Encodes [cues] and their [duration] as bytes. */
    fun i(duration: Long, cues: List<String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(duration)
            out.writeInt(cues.size)
            cues.forEach(out::writeUTF)
        }
        return bytes.toByteArray()
    }
}
