// Stands in for the Compose runtime helper that compiled code names runtime.RuntimeHelpers.createMutableState:
// a new mutable state holding the value (the runtime's mutableStateOf).
package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A new mutable state that holds [value]. */
fun <T> RuntimeHelpers.createMutableState(value: T): MutableState<T> = mutableStateOf(value)
