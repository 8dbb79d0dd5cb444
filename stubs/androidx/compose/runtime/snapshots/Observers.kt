// Stands in for Compose's snapshot state observer under its shrunk names: e0_2 = an observer (h = its
// registration handle, a() stops it), i_2 = a registration handle (a() removes it).
package androidx.compose.runtime.snapshots

/** A registration with the snapshot system: a removes it. */
open class i_2(private val onRemove: () -> Unit = {}) {
    fun a() = onRemove()
}

/** A snapshot state observer: its registration [h]; a() stops observing. */
open class e0_2 {
    @JvmField var h: i_2? = null
    @JvmField var observing: Boolean = true

    fun a() { observing = false }
}
