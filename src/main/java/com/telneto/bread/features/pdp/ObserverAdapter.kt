/*
 * Wraps a function as a LiveData Observer that hands each value to it. Equality and hash code
 * follow only the wrapped function, so index never affects equality.
 */
package com.telneto.bread.features.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val index: Int,
    val func: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(v: Any?) {
        func(v)
    }

    override fun getFunctionDelegate(): Function<*> = func

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && func == other.functionDelegate

    override fun hashCode(): Int = func.hashCode()
}
