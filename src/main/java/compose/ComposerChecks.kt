package compose

/** Checks compiled layouts make before emitting a node. */
object ComposerChecks {
    /** Stops a composition whose composer has no node applier. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}
