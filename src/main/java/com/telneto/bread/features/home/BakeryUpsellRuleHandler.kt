/*
 * Wraps a HomeViewModel as a one-argument Kotlin function reference named showBakeryUpsellDrawer,
 * so invoking it with a rule code asks the view model's offer helper for eligible items and sends
 * ShowBakeryUpsellDrawerEvent through its composable manager.
 */
package com.telneto.bread.features.home

import com.telneto.bread.features.cart.ShowBakeryUpsellDrawerEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class BakeryUpsellRuleHandler(receiver: HomeViewModel) : (String) -> Any?,
    FunctionReferenceImpl(
        1,
        receiver,
        HomeViewModel::class.java,
        "showBakeryUpsellDrawer",
        "showBakeryUpsellDrawer(Ljava/lang/String;)V",
        0
    )
{

    override fun invoke(ruleCode: String) {
        val receiver = receiver as HomeViewModel
        val dpeOfferHelper = receiver.dpeOfferHelper
        // The drawer is only shown when the rule code yields offers
        if (dpeOfferHelper.getEligibleOfferItems(ruleCode)?.isEmpty() == false) {
            receiver.composableManager.send(ShowBakeryUpsellDrawerEvent)
        }
    }
}
