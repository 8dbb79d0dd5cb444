package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.MutableState

/**
 * A submit tap: hands the text held in [state] to [onSubmit] (kind 17: the promo-code sheet's submit button).
 */
class CheckoutCallbacks(private val kind: Int, private val onSubmit: Function1<*, *>, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSubmit as (Any?) -> Any?).invoke(state.value)
    }
}
