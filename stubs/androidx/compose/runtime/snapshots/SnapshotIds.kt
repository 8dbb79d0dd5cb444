// Stands in for Compose's snapshot bookkeeping under its shrunk names: q_2 = SnapshotIdSet (g adds an id),
// s_2 = the snapshot globals (c the lock, d the ids of the open snapshots).
package androidx.compose.runtime.snapshots

import java.util.BitSet
import java.util.concurrent.atomic.AtomicInteger

/** An immutable set of snapshot ids (SnapshotIdSet, under its shrunk name). */
class q_2 private constructor(private val ids: BitSet) {
    /** The set with [id] added. */
    fun g(id: Int): q_2 {
        if (ids.get(id)) return this
        val next = ids.clone() as BitSet
        next.set(id)
        return q_2(next)
    }

    companion object {
        @JvmField val EMPTY = q_2(BitSet())
    }
}

/** The snapshot globals: [c] the lock they change under, [d] the ids of the open snapshots. */
object s_2 {
    @JvmField val c = Any()
    @JvmField var d: q_2 = q_2.EMPTY
    private val ids = AtomicInteger(1)

    internal fun nextId(): Int = ids.getAndIncrement()
}
