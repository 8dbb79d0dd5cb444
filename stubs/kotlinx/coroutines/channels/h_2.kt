// Stands in for a kotlinx.coroutines Channel under the shrunk name Java code holds it by, handing on to a real one:
// n = trySend, which Java cannot call by its own name (its JVM name is mangled, trySend-JP2dKIU).
package kotlinx.coroutines.channels

/** A channel, handing on to [channel]. */
class h_2<E>(private val channel: Channel<E>) : Channel<E> by channel {
    /** Offers [element] without waiting. */
    fun n(element: E): Any = channel.trySend(element)
}
