// Stands in for Compose runtime's invalid-applier report under the shrunk name runtimechecks.ComposeErrors, as
// compiled composables call it when the composer has no applier for a layout node.
package runtimechecks

/** Compose runtime's error reports. */
object ComposeErrors {
    @JvmStatic
    fun throwInvalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
}
