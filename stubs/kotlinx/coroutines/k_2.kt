// Stands in for kotlinx.coroutines' CancellableContinuation under the shrunk name the first commit calls it by
// (kotlinx.coroutines.k_2), with its shrunk members: C = resume(value, onCancellation), p = cancel(cause).
package kotlinx.coroutines

/** A [CancellableContinuation] reached through its shrunk name and members. */
interface k_2<in T> : CancellableContinuation<T> {
    /** resume(value, onCancellation): resumes with [value]; [onCancellation] runs if it was cancelled meanwhile. */
    fun C(value: T, onCancellation: ((Throwable) -> Unit)?) = resume(value, onCancellation)

    /** cancel(cause) */
    fun p(cause: Throwable?): Boolean = cancel(cause)

    companion object {
        /** [continuation] (a running coroutine's, which is no k_2) under the shrunk name: every call goes on to it. */
        @JvmStatic
        fun <T> of(continuation: CancellableContinuation<T>): k_2<T> =
            @Suppress("UNCHECKED_CAST") (continuation as? k_2<T>) ?: Handing(continuation)
    }

    /** Hands every call on to [continuation]. */
    private class Handing<T>(continuation: CancellableContinuation<T>) : k_2<T>, CancellableContinuation<T> by continuation
}
