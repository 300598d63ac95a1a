// Replacement for the caption reader and the event store's context query (package r1), which no registry here serves.
package r1

import android.database.sqlite.SQLiteDatabase

/** A caption reader: [c] its outputs. */
class C_2(val c: List<K0.SampleOutput>)

/** Loads the transport contexts that have events waiting. */
class D_2(val kind: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(database: SQLiteDatabase): Any? = u2.h_2.h(
        database.rawQuery(
            "SELECT DISTINCT backend_name FROM transport_contexts JOIN events ON events.context_id = transport_contexts._id",
            null
        )
    ) { cursor -> ArrayList<n2.i_2>().apply { while (cursor.moveToNext()) add(n2.i_2(cursor.getString(0))) } }
}
