package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import com.adobe.marketing.mobile.internal.util.h_2
import app.orderui.ComposeUtils

/**
 * Restart lambda that recomposes the order summary (kind 0) or the challenge offers section (any other kind).
 */
class CheckoutSectionLambda(
    private val primaryList: List<*>,
    private val secondaryList: List<*>,
    changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming flags and the constructor's changed value are ignored; both branches pass the
     * same fixed flags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> OrderSummary(primaryList, secondaryList, composer, ComposeUtils.updateChangedFlags(73))
            else -> h_2.a(primaryList, secondaryList, composer, ComposeUtils.updateChangedFlags(73))
        }
    }
}
