package callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w1_2

/**
 * A field's change handler: writes each value it is given into [state] (kind 12: the promo-code field's text).
 */
class StateCallbacks(private val state: w1_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
