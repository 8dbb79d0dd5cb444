/*
 * Predicate object true only for SaveableStateRegistry instances. invoke delegates to
 * isSaveableStateRegistry, so it can be passed as a function value.
 */
package com.lanvotro.instrument.internal

import androidx.compose.runtime.saveable.SaveableStateRegistry

internal object IsSaveableStateRegistry : Function1<Any?, Boolean> {

    fun isSaveableStateRegistry(any: Any?): Boolean {
        return any is SaveableStateRegistry
    }

    override fun invoke(p1: Any?): Boolean {
        return isSaveableStateRegistry(p1)
    }
}
