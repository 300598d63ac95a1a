// Replacement for the transport context (package n2), which no registry here serves.
package n2

data class i_2(val backendName: String)
