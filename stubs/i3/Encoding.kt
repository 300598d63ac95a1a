// Replacement for the encoding failure (package i3), which no registry here serves.
package i3

class b_2(message: String) : RuntimeException(message)
