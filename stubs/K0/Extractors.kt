// Replacement for the media player's extractor helpers (package K0), which no registry here serves.
package K0

import i0.q_2

interface h_2 {
    fun c(timeUs: Long): Long
}

/** Stream metadata: [e] the sample rate, [j] the total number of samples. */
class w_2(val e: Int, val j: Long)

/** Receives samples, each with its time. */
class SampleOutput {
    val samples = ArrayList<Pair<Long, ByteArray>>()
}

object b_2 {
    /** Reads the SEI messages in [buffer] and passes the cc_data of each ATSC caption message on to [g]. */
    fun f(time: Long, buffer: q_2, outputs: List<SampleOutput>) {
        while (buffer.bytesLeft() > 1) {
            val type = readSeiValue(buffer)
            val size = readSeiValue(buffer)
            if (size > buffer.bytesLeft()) return
            val next = buffer.position + size
            // user_data_registered_itu_t_t35: country 0xB5, provider 0x31, user id "GA94", type 3 (cc_data).
            if (type == 4 && size >= 8 && buffer.read(1) == 0xB5 && buffer.read(2) == 0x31 &&
                buffer.read(4) == 0x47413934 && buffer.read(1) == 3
            ) {
                g(time, buffer, outputs)
            }
            buffer.position = next
        }
    }

    private fun readSeiValue(buffer: q_2): Int {
        var value = 0
        do {
            val byte = buffer.read(1)
            value += byte
        } while (byte == 0xFF && buffer.bytesLeft() > 0)
        return value
    }

    /** Reads cc_data and writes its caption triplets as one sample at [time] to every output. */
    fun g(time: Long, buffer: q_2, outputs: List<SampleOutput>) {
        val header = buffer.read(1)
        if (header and 0x40 == 0) return
        buffer.position++ // em_data
        val end = buffer.position + (header and 0x1F) * 3
        val sample = buffer.data.copyOfRange(buffer.position, end)
        buffer.position = end
        outputs.forEach { it.samples.add(time to sample) }
    }
}
