// Stands in for Compose runtime's shrunk composables helper that compiled layouts name f6.e_2: L
// reports a composition whose applier is missing (the compiled code throws right after it).
package f6

object e_2 {
    /** A layout node is being emitted with no applier: the composition can't go on. */
    @JvmStatic
    fun L() {
        throw IllegalStateException("Invalid applier")
    }
}
