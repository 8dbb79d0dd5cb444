package androidx.activity.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * The coroutine an [o_2] launches for one back gesture of [backHandler]: it hands [onBack] the
 * gesture's events, read from the collector's channel as a flow, which ends when the back completes
 * (the channel is closed) or is cancelled.
 */
class n_2(
    @JvmField val backHandler: p_2,
    @JvmField val onBack: Function2<Any?, Any?, Any?>,
    @JvmField val collector: o_2,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        @Suppress("UNCHECKED_CAST")
        (onBack as suspend (Any?) -> Unit).invoke(collector.b.consumeAsFlow())
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, continuation)
}
