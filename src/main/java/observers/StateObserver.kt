package observers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

/**
 * A LiveData observer that writes each value it receives into a Compose state, so the composition
 * that reads the state runs again. Kind 0 is the only kind.
 */
class StateObserver(
    private val state: MutableState<*>,
    private val kind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
