package com.telneto.bread.views.orderconfirmation

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * As data classes, two actions built on the same view model compare equal, so copied state holding
 * a fresh action still matches.
 */
data class HelpCtaAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {

    override fun invoke() {
        receiver.getHelpCTATapped()
    }
}

data class BackPressAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        receiver.handleOnBackPress()
    }
}

data class ManageSubscriptionsAction(private val receiver: OrderConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        Identity.a(SubscriptionsWebActivity.buildUrl(true), OrderConfirmationViewModelCallback(receiver, 1))
    }
}

/**
 * The Int passes through to navigateToSurvey unchanged.
 */
data class SurveyNavigationAction(private val receiver: OrderConfirmationViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        receiver.navigateToSurvey(value)
    }
}
