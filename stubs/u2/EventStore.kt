// Replacement for the transport runtime's event store (package u2), which no registry here serves; it keeps its data in SQLite.
package u2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun interface Clock {
    /** Now, in milliseconds. */
    fun e(): Long
}

/** Store settings: [d] the age in milliseconds past which events are cleaned up. */
class StoreSettings(val d: Long)

/** The event store: [a] its database, [b] its clock, [d] its settings. */
class h_2(val b: Clock, val d: StoreSettings) {
    private val database = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)")
        execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT, timestamp_ms INTEGER NOT NULL)")
        execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))")
        execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)")
        execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(b.e()))
    }

    fun a(): SQLiteDatabase = database

    /** Adds [count] to the events of [logSource] dropped for [reason]. */
    fun e(count: Int, reason: q2.c_2, logSource: String) = database.execSQL(
        "INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) " +
            "DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
        arrayOf<Any>(logSource, reason.number, count)
    )

    /** Runs [function] on the database in one transaction. */
    fun c(function: (SQLiteDatabase) -> Any?): Any? {
        database.beginTransaction()
        try {
            return function(database).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** Applies [function] to [cursor], then closes it. */
        fun h(cursor: Cursor, function: (Cursor) -> Any?): Any? = cursor.use { function(it) }
    }
}
