/*
 * Sends a navigation request for the checkout drawer info activity with two extras: a
 * from-payments flag set to true and the drawer bundle key set to the contact value.
 */
package com.telneto.bread.features.payment

import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.CheckoutDrawerInfoActivity

class NavigateToContactInfoReference(
    private val paymentViewModel: PaymentViewModel
) : () -> Unit {
    override fun invoke() {
        val pairs = arrayOf(
            "FROM_PAYMENTS_SCREEN" to true,
            "CHECKOUT_DRAWER_BUNDLE" to "CHECKOUT_DRAWER_CONTACT"
        )
        // The spread copies both pairs into a new mutable extras map.
        paymentViewModel.navigationManager.navigate(
            NavigationData(CheckoutDrawerInfoActivity::class.java, extras = mutableMapOf(*pairs))
        )
    }
}
