// Stand-in for kotlinx.coroutines' CoroutineScope(context) under the shrunk name d0_2.a: a scope of the context,
// given a Job when it has none.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** Scope builders. */
object d0_2 {
    @JvmStatic fun a(context: CoroutineContext): rk.c_2 = rk.c_2(if (context[Job] != null) context else context + Job())
}
