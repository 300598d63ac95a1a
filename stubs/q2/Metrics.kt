// Replacement for the transport runtime's client metrics (package q2), which no registry here serves.
package q2

/** Why events were dropped, stored by [number]. */
enum class c_2(val number: Int) {
    MESSAGE_TOO_OLD(1)
}

data class TimeWindow(val startMs: Long, val endMs: Long)

data class LogSourceMetrics(val logSource: String, val droppedCounts: Map<c_2, Long>)

/** Client metrics: the window since the last upload and each log source's dropped events. */
class a_2(val window: TimeWindow?, val logSources: List<LogSourceMetrics>, val globalMetrics: Any?, val appNamespace: String)
