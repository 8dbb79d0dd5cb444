// Stands in for Compose runtime's shrunk composables helper that compiled layouts name f6.e_2: L
// reports a composition whose applier is missing (the compiled code throws right after it). O holds a Boolean state.
package f6

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object e_2 {
    /** A layout node is being emitted with no applier: the composition can't go on. */
    @JvmStatic
    fun L() {
        throw IllegalStateException("Invalid applier")
    }

    /** A state holding [value] (the runtime's mutableStateOf). */
    @JvmStatic
    fun O(value: Boolean): MutableState<Boolean> = mutableStateOf(value)
}
