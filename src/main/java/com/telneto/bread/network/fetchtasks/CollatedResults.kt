/*
 * Stores results of any type under string keys in a LinkedHashMap, so iteration follows
 * first-insertion order.
 */
package com.telneto.bread.network.fetchtasks

import java.util.LinkedHashMap

/**
 * Collects results keyed by their result type, in insertion order.
 */
class CollatedResults {
    private val results: MutableMap<String, Any> = LinkedHashMap()

    operator fun contains(resultType: String): Boolean {
        return results.containsKey(resultType)
    }

    operator fun get(resultType: String): Any? {
        return results[resultType]
    }

    /**
     * A repeated key replaces the value but keeps its original position.
     */
    fun put(key: String, value: Any) {
        results[key] = value
    }

    fun size(): Int {
        return results.size
    }
}
