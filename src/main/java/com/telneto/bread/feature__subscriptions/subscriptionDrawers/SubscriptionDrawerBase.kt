/*
 * Holds the content a subscription drawer is built from (image, description, payment cards, two
 * buttons, terms text) and the callbacks it fires for card taps, drawer opening and terms
 * tracking. navigationChannel may be null.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData as DefaultPaymentCard

data class SubscriptionDrawerBase(
    val asyncImageData: AsyncImageData,
    val description: String?,
    val paymentMethods: List<DefaultPaymentCard>,
    val primaryButton: DrawerButton,
    val dismissButton: DrawerButton,
    val onCreditCardTap: () -> Unit,
    val navigationChannel: NavigationManager?,
    val onDrawerOpen: () -> Unit,
    val termsAndConditions: String?,
    val trackTermsAndConditionsTap: () -> Unit,
)
