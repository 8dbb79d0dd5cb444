/*
 * Predicate object that reports whether a value is a Kotlin List, so it can be passed as a
 * function value.
 */
package com.lanvotro.instrument.internal

internal object IsList : Function1<Any?, Boolean> {


    fun isList(any: Any?): Boolean {
        return any is List<*>
    }

    override fun invoke(p1: Any?): Boolean {
        return isList(p1)
    }
}
