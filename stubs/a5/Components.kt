// Replacement for the component container and instance types (package a5), which no registry here serves.
package a5

class b_2

class c_2
