// Stand-in for kotlinx-serialization-json's shrunk JSON tree writer d_2 (the real jar has no such name): [a] is the
// stack of keys being written, a0 puts an element under a key. Uses the real JsonElement.
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement

/** Writes a JSON object as a tree. */
open class d_2 {
    @JvmField
    val a: ArrayList<Any?> = ArrayList()

    /** The elements written so far, by key. */
    @JvmField
    val content: MutableMap<String, JsonElement> = LinkedHashMap()

    /** Puts [element] under [key]. */
    open fun a0(element: JsonElement, key: String) {
        content[key] = element
    }
}
