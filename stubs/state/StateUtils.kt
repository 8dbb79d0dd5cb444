// Stands in for Compose runtime's mutableStateOf as compiled Java calls it under the shrunk name
// state.StateUtils (`StateUtils.mutableState(false)`), handing on to the runtime's.
package state

import androidx.compose.runtime.n2_2

/** State holders. */
object StateUtils {
    /** mutableStateOf(value), as the runtime's mutable state (n2_2). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mutableState(value: Any?): n2_2<Any?> = androidx.compose.runtime.mutableStateOf(value) as n2_2<Any?>
}
