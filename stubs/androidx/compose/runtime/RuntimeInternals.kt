// Stands in for Compose runtime internals the first commit's compiled callbacks reach under their names:
// CompositionImpl (c records a state read), Recomposer (x handles the failure of its effect job), u3_2 = the
// snapshot flow's single-subscription manager (its channel f, the sole watched object c, the watch set e),
// v2_2 = the runtime's checks (b throws with a message). The stand-in composition
// reruns on any state write, so the recorded reads are kept only for those who ask.
package androidx.compose.runtime

/** A composition's internals: the states it read. */
open class CompositionImpl {
    @JvmField val observations: MutableSet<Any?> = LinkedHashSet()

    /** Records that the composition read [value]. */
    fun c(value: Any?) {
        observations.add(value)
    }
}

/** The recomposer: the failure that ended it, once one did. */
open class Recomposer {
    @JvmField var closeCause: Throwable? = null

    companion object {
        /** Its effect job failed with [error]: the recomposer closes with that cause. */
        @JvmStatic
        fun x(recomposer: Recomposer, error: Throwable) {
            recomposer.closeCause = error
        }
    }
}

/** A snapshot flow's single-subscription manager: the channel [f], the sole watched object [c] or the set [e]. */
open class u3_2 {
    @JvmField var f: Any? = null
    @JvmField var c: Any? = null
    @JvmField var e: androidx.collection.l1_2? = null
}

/** The runtime's checks. */
object v2_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
