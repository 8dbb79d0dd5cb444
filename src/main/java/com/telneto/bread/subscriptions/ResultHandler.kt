/*
 * Receives an untyped result and stores it either as the global subscription list or in the owning
 * SubscriptionManager's price state, then runs the callback.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.CalculatePrices
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscriptions

class ResultHandler(
    val owner: SubscriptionManager,
    val callback: () -> Unit,
    val type: Int
) : (Any?) -> Unit {
    // type 0 handles a loaded subscription list, any other type a calculate-prices result
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = it as List<Subscription>
                Subscriptions.subscriptions = list
                callback()
            }
            else -> {
                val response = it as CalculatePrices.Response?
                owner.calculatePricesResponse = response
                // True only when a first price exists and its validPromo is true; an empty price
                // list or a null response gives false.
                owner.isPromoValid = response?.prices?.firstOrNull()?.validPromo == true
                // Runs when no promo is applied or the stored code is null or empty, so a code the
                // user has applied is not overwritten.
                if (!owner.isPromoCodeApplied || owner.promoCode.isNullOrEmpty()) {
                    // Fall back to the promo code of the default program and term option
                    val programOption = response?.subscriptionProgram?.programOptions
                        ?.firstOrNull { option -> option.defaultProgramOption == true }
                    val termOption = programOption?.termOptions
                        ?.firstOrNull { option -> option.defaultProgramTermOption == true }
                    val autoAppliedPromoCode = termOption?.autoAppliedPromoCode
                    owner.autoAppliedPromoCode = autoAppliedPromoCode
                    // If no default program option or default term option is found, both fields
                    // become null.
                    owner.promoCode = autoAppliedPromoCode
                }
                callback()
            }
        }
    }
}
