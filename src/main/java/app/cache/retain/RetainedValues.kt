package app.cache.retain

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

internal class RetainedValues : RetainedValuesStore {
    val values = MutableScatterMap<Any, Any>()
    var pendingUpdate = false
    var released = false
    var enabled = true

    /** Clears all stored values. */
    fun clear() {
        values.forEachValue { value ->
            if (value is MutableObjectList<*>) {
                // List entries are walked before clearing; no work is done per element.
                value.forEach { }
            }
        }
        // Only the map is emptied; pendingUpdate, released and enabled keep their current values.
        values.clear()
    }
}
