package callbacks

import androidx.compose.runtime.MutableState

/**
 * A field's change handler: writes each value it is given into [state] (kind 12: the promo-code field's text).
 */
class StateCallbacks(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
