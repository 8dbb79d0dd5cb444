// Stands in for Compose UI's pointer input change under its shrunk name a0_2: [c] the pointer's position (a
// packed offset); a() consumes the change so that other handlers leave it alone.
package androidx.compose.ui.input.pointer

/** One pointer's change: its [c] position and whether it was consumed. */
open class a0_2(@JvmField val c: Long) {
    @JvmField var isConsumed: Boolean = false

    /** Consumes the change. */
    fun a() { isConsumed = true }
}
