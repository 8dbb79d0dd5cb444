// Stands in for Compose UI's saveable-state registry of a view (DisposableSaveableStateRegistry): it keeps the
// values registered for saving until e() disposes it.
package androidx.compose.ui.platform

/** The saveable-state registry of a compose view. */
open class DisposableSaveableStateRegistry {
    @JvmField val values: MutableMap<String, Any?> = HashMap()

    /** Disposes the registry: nothing more is kept. */
    fun e() = values.clear()
}
