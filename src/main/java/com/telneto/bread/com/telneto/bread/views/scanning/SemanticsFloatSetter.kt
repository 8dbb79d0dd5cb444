/*
 * Single-argument function object whose behaviour depends on kind. As a semantics block it stores
 * value as a Float property; otherwise it returns value.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a0_2
import androidx.compose.ui.semantics.e0_2

class SemanticsFloatSetter(val value: Int, val kind: Int) : Function1<Any, Any> {

    // kind 0 writes the value into the semantics, otherwise the value is returned
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            e0_2.n(receiver)
            receiver.set(a0_2.v, this.value.toFloat())
            Unit
        }
        else -> {
            (p1 as Int)
            // The cast above throws for a non-Int argument, although the argument itself is
            // ignored.
            this.value
        }
    }
}
