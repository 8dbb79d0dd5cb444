// Stand-in for kotlinx.coroutines' flow collector wrapper under its shrunk name (flow.internal.w_2):
// the collector a flow emits into, and the context it was collected in.
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Emits into [collector]; [collectContext] is the context of the collect call. */
class w_2(@JvmField val collector: FlowCollector<*>, @JvmField val collectContext: CoroutineContext)
