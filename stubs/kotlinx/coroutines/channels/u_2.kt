// Stands in for a kotlinx.coroutines producer scope under its shrunk name: u_2.d is its channel, o offers it a
// value (trySend), handing on to a real Channel.
package kotlinx.coroutines.channels

/** A producer: [d] sends into [channel]. */
open class u_2(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    /** The send side: o offers a value. */
    class Sender(private val channel: SendChannel<Any?>) {
        fun o(value: Any?): Any? = channel.trySend(value)
    }

    @JvmField val d: Sender = Sender(channel)
}
