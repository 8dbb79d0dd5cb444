package androidx.compose.animation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose job is chosen by [kind]. Kind 4: the card pager's page; once it moves
 * past the first card, [action] (the payment-scroll tracking) runs, at most once, as [flag]
 * records.
 */
class x_2(val state: Any?, val kind: Int, val action: Any?, val flag: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val scrolled = flag as MutableState<Boolean>
                if ((value as Int) > 0 && !scrolled.value) {
                    scrolled.value = true
                    (action as () -> Unit).invoke()
                }
            }
            else -> throw IllegalStateException("x_2 kind $kind")
        }
    }
}
