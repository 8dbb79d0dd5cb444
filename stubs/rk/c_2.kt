// Stand-in for kotlinx.coroutines' context scope under the shrunk name rk.c_2: a CoroutineScope of a context.
package rk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A scope over [coroutineContext]. */
class c_2(override val coroutineContext: CoroutineContext) : CoroutineScope
