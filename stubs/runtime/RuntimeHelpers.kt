// Stands in for Compose runtime's helpers that compiled layouts name runtime.RuntimeHelpers: invalidApplier
// reports a layout node emitted with no applier (the composition can't go on).
package runtime

object RuntimeHelpers {
    /** A layout node is being emitted with no applier. */
    @JvmStatic
    fun invalidApplier() {
        throw IllegalStateException("Invalid applier")
    }
}
