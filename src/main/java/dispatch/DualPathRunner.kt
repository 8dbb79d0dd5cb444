package dispatch

/** Chooses between two paths when a runnable runs: the first while [useFirst] is set. */
class DualPathRunner(@Volatile @JvmField var useFirst: Boolean)

/** Hears one map entry at a time. */
fun interface EntryListener {
    fun onEntry(entry: Map.Entry<*, *>?)
}

/** Hands map entries to listeners. */
class EntryDispatcher {
    /** Hands [entry] to [listener]; nothing happens without a listener. */
    fun dispatch(listener: EntryListener?, entry: Map.Entry<*, *>?) {
        listener?.onEntry(entry)
    }
}
