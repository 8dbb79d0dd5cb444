/*
 * Keeps a key-value map seeded from initialState and offers it to a SavedStateRegistry as a Bundle
 * built from its entries at save time. set writes the map and then pushes the value into any flow
 * registered under the key.
 */
package app.savedstate

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SavedValues(
  initialState: Map<String, Any?> = emptyMap()
) {

  val state: MutableMap<String, Any?> = initialState.toMutableMap()
  val flowsByKey: LinkedHashMap<String, MutableStateFlow<Any>> = LinkedHashMap()
  val stateFlowsByKey: LinkedHashMap<String, StateFlow<Any>> = LinkedHashMap()
  val restoredFlowsByKey: LinkedHashMap<String, StateFlow<Any>> = LinkedHashMap()

  val savedStateProvider =
    SavedStateRegistry.SavedStateProvider {
      // Every entry is spread as a key-value pair; bundleOf throws IllegalArgumentException for
      // value types a Bundle cannot hold.
      bundleOf(*state.toList().toTypedArray())
    }

  // Stores the value and pushes it to any flow registered for the key.
  fun set(value: Any?, key: String) {
    state[key] = value
    flowsByKey[key]?.run {
      @Suppress("UNCHECKED_CAST")
      (this as MutableStateFlow<Any?>).value = value
    }
    // The cast assumes the flow stored here is really a MutableStateFlow; a read-only StateFlow
    // would throw ClassCastException.
    stateFlowsByKey[key]?.run {
      @Suppress("UNCHECKED_CAST")
      (this as MutableStateFlow<Any?>).value = value
    }
    restoredFlowsByKey[key]?.run {
      @Suppress("UNCHECKED_CAST")
      (this as MutableStateFlow<Any?>).value = value
    }
  }
}
