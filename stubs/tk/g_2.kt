// Stand-in for kotlinx.coroutines' scheduler dispatcher under its shrunk name (package tk): the type the
// default dispatcher (kotlinx.coroutines.t0_2.a) is held as; it hands its work on to the dispatcher it wraps.
package tk

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** A dispatcher that runs its blocks on [dispatcher]. */
open class g_2(private val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)
}
