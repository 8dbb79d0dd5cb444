// Stands in for Compose runtime functions under their shrunk names, as compiled callers reach them.
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Effects in compiled form. */
object k0_2 {
    /** LaunchedEffect(key1, block) */
    @JvmStatic
    fun d(composer: Composer, key1: Any?, block: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(key1, block = block as suspend CoroutineScope.() -> Unit)
    }

    /** LaunchedEffect(key1, key2, block) */
    @JvmStatic
    fun e(composer: Composer, key1: Any?, key2: Any?, block: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(key1, key2, block = block as suspend CoroutineScope.() -> Unit)
    }

    /** A new coroutine scope for the composition point (createCompositionCoroutineScope): the compiled caller remembers it. */
    @JvmStatic
    fun g(context: CoroutineContext, composer: Composer): CoroutineScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + MainDispatcher + context)
}

/** Shrunk `updateChangedFlags`: the flags a restarted group passes on. */
fun updateChangedFlags(flags: Int): Int = flags
