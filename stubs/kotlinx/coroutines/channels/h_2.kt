// Stands in for kotlinx.coroutines' channel pieces under the shrunk names Java code holds them by, joined to the
// real ones: h_2 = a Channel (handing on to a real one) with i = cancel with a cause, l = close, n = trySend;
// a_2 = BufferOverflow's values; n_2 = a channel operation's result, p_2.b = the failed result.
package kotlinx.coroutines.channels

import kotlinx.coroutines.CancellationException

/** A channel, handing on to [channel]. */
class h_2<E>(private val channel: Channel<E>) : Channel<E> by channel {
    /** Cancels the channel with [cause]. */
    fun i(cause: Throwable?, wasCancelled: Boolean): Boolean {
        channel.cancel(cause as? CancellationException ?: CancellationException(cause?.message, cause))
        return true
    }

    /** Closes the channel (with [cause] when given). */
    fun l(cause: Throwable?): Boolean = channel.close(cause)

    /** Offers [element] without waiting. */
    fun n(element: E): Any = channel.trySend(element)
}

/** BufferOverflow's values. */
object a_2 {
    @JvmField val SUSPEND: BufferOverflow = BufferOverflow.SUSPEND
}

/** A channel operation's result. */
class n_2(@JvmField val value: Any?)

/** Shared results. */
object p_2 {
    @JvmField val b: n_2 = n_2(null)
}
