package app.dispatch

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class MediaCallbacksTest {
    @Test
    fun listenerEventsReachTheMatchingCall() {
        val seen = ArrayList<Any>()
        val listener = object : f0.L_2 {
            override fun onMediaMetadataChanged(metadata: f0.B_2) { seen += metadata }
            override fun onAudioAttributesChanged(attributes: f0.d_2) { seen += attributes }
            override fun onCues(cueGroup: h0.c_2) { seen += cueGroup }
            override fun onCues(cues: b3.U_2) { seen += cues }
            override fun onMetadata(metadata: f0.D_2) { seen += metadata }
        }
        val current = f0.B_2()
        val targets = listOf(f0.B_2(), f0.d_2(), h0.c_2(), m0.A_2(m0.Player(current)), f0.D_2(), b3.U_2())
        targets.forEachIndexed { i, target -> MultiTypeHandler(target, 10 + i).a(listener) }
        assertEquals(targets.take(3) + current + targets.drop(4), seen)
    }

    @Test
    fun playbackMetricsTakeSizeAddedCountersAndFailedLoadType() {
        val metrics = n0.h_2()
        val size = f0.H_2()
        MultiTypeHandler(size, 17).a(metrics)
        repeat(2) { MultiTypeHandler(m0.f_2(3, 40), 18).a(metrics) }
        MultiTypeHandler(n0.a_2(), C_2(), H_2(2), IOException(), false).a(metrics)
        MultiTypeHandler(n0.a_2(), null, 5L).a(metrics)
        assertSame(size, metrics.o)
        assertEquals(listOf(6, 80, 2), listOf(metrics.y, metrics.z, metrics.w))
        assertThrows(ClassCastException::class.java) { MultiTypeHandler(n0.a_2(), null, 5L).a(size) }
    }

    @Test
    fun subtitleSamplesAreStoredAndWrittenFromTheSeekTime() {
        val early = h1.a_2(listOf("a"), 0, 1000)
        val late = h1.a_2(listOf("b", "c"), 2000, 1000)
        val unset = h1.h_2()
        val seeking = h1.h_2().apply { j = 2500 }
        for (extractor in listOf(unset, seeking)) listOf(early, late).forEach { MultiTypeHandler(extractor, 5).accept(it) }
        assertEquals(listOf(0L, 2000L), unset.output.map { it.time })
        assertEquals(listOf(0L, 2000L), seeking.c.map { it.time })
        assertArrayEquals(P2.v_2.i(1000, listOf("b", "c")), seeking.output.single().bytes)

        val received = ArrayList<h1.a_2>()
        MultiTypeHandler(b3.C_2 { received += it }, 6).accept(early)
        assertSame(early, received.single())
    }

    @Test
    fun sampleNumberIsScaledThenClamped() {
        val handler = MultiTypeHandler(K0.w_2(48_000, 100_000), 0)
        assertEquals(listOf(99_999L, 48_000L, 0L), listOf(2_500_000L, 1_000_000L, -50L).map(handler::c))
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun captionsAreTakenFromSeiMessagesOrCcData() {
        val ccData = bytes(0x42, 0xFF, 0xFC, 0x94, 0x20, 0xFC, 0x94, 0x2F)
        val sei = bytes(5, 2, 1, 2, 4, 16, 0xB5, 0, 0x31, 'G'.code, 'A'.code, '9'.code, '4'.code, 3) + ccData + bytes(0x80)
        val outputs = listOf(K0.SampleOutput(), K0.SampleOutput())
        MultiTypeHandler(r1.C_2(outputs), 23).d(7, i0.q_2(sei))
        MultiTypeHandler(r1.C_2(outputs), 24).d(9, i0.q_2(ccData))
        val triplets = ccData.drop(2)
        outputs.forEach { assertEquals(listOf(7L to triplets, 9L to triplets), it.samples.map { (time, data) -> time to data.toList() }) }
    }
}
