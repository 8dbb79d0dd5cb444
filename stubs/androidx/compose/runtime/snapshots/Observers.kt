// Stands in for Compose's snapshot state observer under its shrunk names: e0_2 = an observer (h = its
// registration handle, a() stops it), i_2 = a registration handle (a() removes it); Snapshot and j_2 = a
// snapshot and Snapshot's static helpers.
package androidx.compose.runtime.snapshots

/** A registration with the snapshot system: a removes it. */
open class i_2(private val onRemove: () -> Unit = {}) {
    fun a() = onRemove()
}

/** A snapshot state observer: its registration [h]; a() stops observing. */
open class e0_2 {
    @JvmField var h: i_2? = null
    @JvmField var observing: Boolean = true

    /** The lock its scope maps are changed under. */
    @JvmField val g: Any = Any()

    /** The scope map reads are recorded into now. */
    @JvmField var i: ScopeMap? = null

    /**
     * The reads of the scope [b] now observed (token [d]): its read values [c], and the values per scope [f];
     * b records one read.
     */
    class ScopeMap(@JvmField var b: Any?, @JvmField var d: Int) {
        @JvmField var c: androidx.collection.l0_2? = null
        @JvmField val f: ScopeValues = ScopeValues()

        /** Records that [scope] read [value] under [token] into [values]. */
        fun b(value: Any?, token: Int, scope: Any, values: androidx.collection.l0_2) {
            values.values[value] = token
        }
    }

    /** The read values per scope; m puts a scope's. */
    class ScopeValues {
        @JvmField val map: HashMap<Any, androidx.collection.l0_2> = HashMap()

        fun m(scope: Any, values: androidx.collection.l0_2) {
            map[scope] = values
        }
    }

    fun a() { observing = false }
}

/** A snapshot of the state: e() is the observer told of each state read in it. */
open class Snapshot(private val readObserver: ((Any) -> Unit)? = null) {
    fun e(): ((Any) -> Unit)? = readObserver

    private val id: Int = s_2.nextId()

    /** The snapshot's id. */
    fun g(): Int = id
}

/**
 * Snapshot's static helpers under their shrunk name. The stand-in's state is read and written directly, with
 * no snapshot open: a() (the thread's current snapshot) is null, b() (leave read observation) hands back
 * the snapshot it is given, e() (restore it) has nothing to restore, f() (send apply notifications) nothing to
 * send, as each write already tells its readers.
 */
object j_2 {
    @JvmStatic fun a(): Snapshot? = null
    @JvmStatic fun b(snapshot: Snapshot?): Snapshot? = snapshot
    @JvmStatic fun e(snapshot: Snapshot?, previous: Snapshot?, readObserver: ((Any) -> Unit)?) = Unit
    @JvmStatic fun f() = Unit
}
