/*
 * Reads Compose runtime internals reflectively: the slot contents of a composition and the value
 * providers and values held by saveable state registries. Each read returns null when the expected
 * fields are missing or have other types.
 */
package com.lanvotro.instrument.internal

import androidx.compose.runtime.State
import androidx.compose.runtime.Composition
import androidx.compose.runtime.saveable.SaveableStateRegistry

object ComposeStateReader {
    fun slotsOf(slotOwner: Composition): Iterable<Any?>? {
        return readSlots(slotOwner)
    }

    /**
     * Tries the slotTable's slots array first. Only when slotTable itself is null does it call
     * getSlots on slotStorage. A slotTable without an array of slots gives null without trying the
     * storage.
     */
    private fun readSlots(slotOwner: Composition): Iterable<Any?>? {
        val slotTable = com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(slotOwner, "slotTable")
        if (slotTable != null) {
            return (com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(slotTable, "slots") as? Array<Any?>)?.asIterable()
        } else {
            val slotStorage =
                com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(slotOwner, "slotStorage")
            if (slotStorage != null) {
                try {
                    val m = slotStorage.javaClass.getMethod("getSlots")
                    val o = m.invoke(slotStorage)

                    if (o != null && o is Iterable<*>) {
                        return o
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        return null
    }

    /**
     * Tries the "this$0" then "value" field path first. Only when that yields null does it read
     * the value of a captured "$valueState" State.
     */
    fun getValueFromProvider(other: Any?): Any? {
        return com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(other, "this\$0", "value")
            ?: (com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(other, "\$valueState") as? State<*>)?.value
    }

    /**
     * Returns the values of the valueProviders map reached through "$$delegate_0", or null when
     * that map is not a LinkedHashMap.
     */
    fun getValueProviders(registry: SaveableStateRegistry): Collection<Any>? {
        return (com.lanvotro.instrument.internal.ReflectionUtil.getFieldValue(
            registry,
            "\$\$delegate_0",
            "valueProviders"
        ) as? LinkedHashMap<*, *>)?.values as? Collection<Any>
    }

}
