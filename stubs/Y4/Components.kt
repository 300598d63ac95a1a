// Replacement for the component factory callback (package Y4), which no registry here serves.
package Y4

interface b_2 {
    fun e(container: a5.b_2): Any
}
