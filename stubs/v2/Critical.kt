// Replacement for the event store's critical section callback (package v2), which no registry here serves.
package v2

interface b_2 {
    fun b(): Any?
}
