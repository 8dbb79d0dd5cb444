// Stand-in for Adobe Mobile SDK's ExtensionApi and SharedStateResult: what an extension reads of
// other extensions' shared states (e = getSharedState).
package com.adobe.marketing.mobile

/** A shared state read: its status and data (b). */
class SharedStateResult(@JvmField val a: String, @JvmField val b: Map<String, Any?>?)

/** An extension's view of the event hub's shared states, set by name. */
open class ExtensionApi {
    private val states = HashMap<String, Map<String, Any?>>()

    /** Sets [name]'s shared state to [data]. */
    fun setSharedState(name: String, data: Map<String, Any?>) {
        states[name] = data
    }

    /** Publishes this extension's own shared state. */
    fun b(event: Event?, data: Map<String, Any?>) = setSharedState("own", data)

    /** [name]'s shared state; null when it never set one. */
    open fun e(name: String, event: Event?, barrier: Boolean, resolution: SharedStateResolution): SharedStateResult? =
        states[name]?.let { SharedStateResult("SET", it) }
}
