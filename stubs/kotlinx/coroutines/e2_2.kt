// Stand-in for kotlinx.coroutines' Job under the shrunk name Java code holds it by: e2_2 is a Job (the
// one h0_2.o launches, handed on to), with a = cancel.
package kotlinx.coroutines

/** A launched job. */
@OptIn(InternalForInheritanceCoroutinesApi::class)
interface e2_2 : Job {
    /** Cancels the job, with [cause] when given. */
    fun a(cause: CancellationException?) = cancel(cause)
}

/** A real job seen as an [e2_2]. */
@OptIn(InternalForInheritanceCoroutinesApi::class)
internal class ShrunkJobRef(private val job: Job) : e2_2, Job by job
