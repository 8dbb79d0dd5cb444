// Stands in for kotlinx.coroutines' CancellableContinuation under the shrunk name the first commit calls it by
// (kotlinx.coroutines.k_2), with its shrunk members: C = resume(value, onCancellation), p = cancel(cause).
package kotlinx.coroutines

/** A [CancellableContinuation] reached through its shrunk name and members. */
interface k_2<in T> : CancellableContinuation<T> {
    /** resume(value, onCancellation): resumes with [value]; [onCancellation] runs if it was cancelled meanwhile. */
    fun C(value: T, onCancellation: ((Throwable) -> Unit)?) = resume(value, onCancellation)

    /** cancel(cause) */
    fun p(cause: Throwable?): Boolean = cancel(cause)
}
