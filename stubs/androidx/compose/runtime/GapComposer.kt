// Stands in for the Compose runtime's gap-buffer composer and movable content state: GapComposer's L holds its
// change list (b) and whether changes are recorded at once (e), F its slot table, n and u the pending insert state;
// C0 runs the composition that is pending. p1_2 = the state movable content carries between places.
package androidx.compose.runtime

/** The composer that records changes into gap-buffer slot tables. */
class GapComposer {
    /** Where changes go: [b] the change list, [e] whether they are applied as they come. */
    class Changes {
        @JvmField var b: k1.a_2? = null
        @JvmField var e: Boolean = true
    }

    @JvmField val L = Changes()
    @JvmField var F: androidx.compose.runtime.composer.gapbuffer.i_2? = null
    @JvmField var n: Any? = null
    @JvmField var u: Any? = null

    /** Runs the pending composition: each queued change of the change list is applied to the slot table. */
    fun C0(invalidations: Any?, content: Any?) {
        val changes = L.b ?: return
        val table = F
        for (change in changes.a.toList()) change.invoke(table)
        changes.a.clear()
    }
}

/** The state movable content carries from one place to another: [a] its slot table. */
class p1_2(@JvmField val a: androidx.compose.runtime.composer.gapbuffer.i_2? = null)
