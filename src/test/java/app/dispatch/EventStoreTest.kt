package app.dispatch

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import q2.c_2.MESSAGE_TOO_OLD

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private var now = 1_000_000L
    private val store = u2.h_2({ now }, u2.StoreSettings(600_000)).apply {
        listOf("cct", "fcm", "idle").forEachIndexed { i, name ->
            a().execSQL("INSERT INTO transport_contexts VALUES (?, ?)", arrayOf<Any>(i + 1, name))
        }
        listOf(1 to 100_000, 1 to 300_000, 1 to 900_000, 2 to 200_000, 2 to 950_000).forEach { (context, time) ->
            a().execSQL(
                "INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES (?, ?, ?)",
                arrayOf<Any>(context, "log$context", time)
            )
        }
        now = 1_200_000
    }

    @After
    fun close() = store.a().close()

    private fun run(kind: Int, target: Any = store) = MultiTypeHandler(target, kind).b()

    private fun metrics() = run(25) as q2.a_2

    private fun eventTimes() = u2.h_2.h(store.a().rawQuery("SELECT timestamp_ms FROM events ORDER BY 1", null)) {
        generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
    }

    @Test
    fun cleanUpDeletesOldEventsAndCountsThemAsDropped() {
        store.e(2, MESSAGE_TOO_OLD, "log1")
        assertEquals(3, run(26))
        assertEquals(listOf(900_000, 950_000), eventTimes())
        assertEquals(0, run(26))
        assertEquals(
            setOf(q2.LogSourceMetrics("log1", mapOf(MESSAGE_TOO_OLD to 4L)), q2.LogSourceMetrics("log2", mapOf(MESSAGE_TOO_OLD to 1L))),
            metrics().logSources.toSet()
        )
    }

    @Test
    fun clientMetricsCoverTheTimeSinceTheLastUpload() {
        store.e(5, MESSAGE_TOO_OLD, "log2")
        assertEquals(listOf(q2.LogSourceMetrics("log2", mapOf(MESSAGE_TOO_OLD to 5L))), metrics().logSources)
        assertEquals(q2.TimeWindow(1_000_000, 1_200_000), metrics().window)
    }

    @Test
    fun resetClearsDroppedCountsAndStartsANewWindow() {
        store.e(5, MESSAGE_TOO_OLD, "log2")
        run(27, t2.i_2(store))
        now = 1_300_000
        assertEquals(emptyList<Any>(), metrics().logSources)
        assertEquals(q2.TimeWindow(1_200_000, 1_300_000), metrics().window)
    }

    @Test
    fun schedulingHandsOnlyContextsWithEventsToTheScheduler() {
        val scheduled = ArrayList<String>()
        run(0, t2.j_2(store) { context, attempt, force -> scheduled += "${context.backendName} $attempt $force" })
        assertEquals(listOf("cct 1 false", "fcm 1 false"), scheduled.sorted())
    }
}
