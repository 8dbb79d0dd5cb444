// Stands in for the payment SDK's card widgets' lifecycle collectors under their shrunk names
// (com.stripe.android.view.s0_2, c1_2, k1_2): while the owner is at least at the given state, each
// value of the view model's brand-choice flow is set on the widget.
package com.stripe.android.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.k0_2
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [apply] while [owner] is at least at [minState]. */
abstract class CardWidgetCollector(
    private val owner: k0_2,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    protected abstract fun apply(eligible: Boolean)

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minState) { flow.collect { apply(it) } }
    }
}

/** The one-line card widget's collector. */
class s0_2(owner: k0_2, minState: Lifecycle.State, flow: Flow<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Any?,
           private val widget: CardInputWidget) : CardWidgetCollector(owner, minState, flow) {
    override fun apply(eligible: Boolean) { widget.brandChoiceEligible = eligible }
}

/** The multi-line card widget's collector. */
class c1_2(owner: k0_2, minState: Lifecycle.State, flow: Flow<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Any?,
           private val widget: CardMultilineWidget) : CardWidgetCollector(owner, minState, flow) {
    override fun apply(eligible: Boolean) { widget.brandChoiceEligible = eligible }
}

/** The card number field's collector. */
class k1_2(owner: k0_2, minState: Lifecycle.State, flow: Flow<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Any?,
           private val field: CardNumberEditText) : CardWidgetCollector(owner, minState, flow) {
    override fun apply(eligible: Boolean) { field.brandChoiceEligible = eligible }
}
