// Stand-in for kotlinx.coroutines' job parent links under their shrunk names: n_2 = a child's handle
// on its parent (its parent job), v1_2.b = the field that holds a job's handle (read with get).
@file:OptIn(ExperimentalCoroutinesApi::class)
package kotlinx.coroutines

/** A child job's link to its [parent]. */
interface n_2 {
    val parent: Job?
}

/** Job internals. */
object v1_2 {
    /** Reads a job's parent handle: null for a job with no parent. */
    object ParentHandleField {
        fun get(job: Any?): n_2? = (job as? Job)?.parent?.let { p -> object : n_2 { override val parent: Job? = p } }
    }

    @JvmField
    val b = ParentHandleField
}
