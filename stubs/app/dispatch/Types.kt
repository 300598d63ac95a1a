// Replacement for outside types that MultiTypeHandler names without a package (client metrics, load data, upload reply), which no registry here serves.
package app.dispatch

import android.database.Cursor
import java.net.URL

/** A load's info. */
class C_2

/** A load's media data: [a] its data type. */
class H_2(val a: Int)

/** The reply to an upload. */
class o0_2(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)

/** Builds client metrics: [b] the time window, [c] the log sources, [d] the global metrics, [e] the app namespace. */
class g0_2(val kind: Int, val flag: Boolean) {
    var b: q2.TimeWindow? = null
    var c: MutableList<q2.LogSourceMetrics> = ArrayList()
    var d: Any? = null
    var e = ""
}

/** Groups the dropped-event rows by log source in [map], then builds the client metrics with [builder]. */
class S_2(val store: u2.h_2, val map: HashMap<Any, Any>, val builder: g0_2, val kind: Int) : (Cursor) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cursor: Cursor): Any {
        while (cursor.moveToNext()) {
            val counts = map.getOrPut(cursor.getString(0)) { HashMap<q2.c_2, Long>() } as HashMap<q2.c_2, Long>
            counts[q2.c_2.entries.first { it.number == cursor.getInt(1) }] = cursor.getLong(2)
        }
        map.forEach { (source, counts) -> builder.c.add(q2.LogSourceMetrics(source as String, counts as Map<q2.c_2, Long>)) }
        val lastUpload = u2.h_2.h(store.a().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            it.moveToFirst()
            it.getLong(0)
        } as Long
        builder.b = q2.TimeWindow(lastUpload, store.b.e())
        return q2.a_2(builder.b, builder.c, builder.d, builder.e)
    }
}
