// Stand-ins for kotlinx.coroutines under the shrunk names the first commit uses, each joined to the
// real type: c0_2 = CoroutineScope, o1_2 = Job, n1_2 = Job.Key, f0_2 = CoroutineStart; o1_2.a = cancel, o1_2.d1 = Job.Key.
package kotlinx.coroutines

typealias c0_2 = CoroutineScope

typealias o1_2 = Job

typealias n1_2 = Job.Key

typealias f0_2 = CoroutineStart

/** Cancels the job, with cause when given. */
fun Job.a(cause: Throwable?) {
    cancel(cause as? CancellationException ?: cause?.let { CancellationException(it.message, it) })
}

/** The key of a job in a coroutine context. */
val Job.Key.d1: Job.Key
    get() = Job.Key
