/*
 * Wraps an untyped target as a Predicate and decides on every test call how to cast target and
 * item from the integer kind. Kinds 1, 2 and any other value call the target and cast its result
 * to Boolean.
 */
package com.telneto.bread.common.models

import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.home.HomeClickHandler
import java.util.function.Predicate

// Predicate that dispatches on [kind] to the wrapped [target].
class PredicateAdapter(
    val target: Any,
    val kind: Int
) : Predicate<Any> {
    override fun test(item: Any): Boolean {
        return when (kind) {
            // Kind 0 needs a String target and a Feature item. A mismatch in either fails with
            // ClassCastException rather than returning false.
            0 -> {
                // Cafe.matchesFeaturePrefix(prefix, Feature)
                val prefix = target as String
                val feat = item as Feature
                Cafe.matchesFeaturePrefix(prefix, feat)
            }
            1 -> {
                // HomeClickHandler.invoke(item)
                val handler = target as HomeClickHandler<*>
                handler.invoke(item) as Boolean
            }
            2 -> {
                // DispatchingCallback.invoke(item)
                val cb = target as DispatchingCallback
                cb.invoke(item) as Boolean
            }
            else -> {
                // Same as case 2
                val cb = target as DispatchingCallback
                cb.invoke(item) as Boolean
            }
        }
    }
}
