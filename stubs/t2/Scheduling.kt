// Replacement for the transport runtime's uploader and work initializer (package t2), which no registry here serves.
package t2

/** The uploader: [i] its metrics store. */
class i_2(val i: u2.h_2)

fun interface WorkScheduler {
    fun a(context: n2.i_2, attempt: Int, force: Boolean)
}

/** The work initializer: [b] its event store, [c] its scheduler. */
class j_2(val b: u2.h_2, val c: WorkScheduler)
