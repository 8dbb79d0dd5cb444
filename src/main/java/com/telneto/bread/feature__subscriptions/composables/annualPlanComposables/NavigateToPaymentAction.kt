/*
 * Opens the payment method selection screen for the subscription flow, after logging a "Payment
 * Edit CTA Tap" analytics event. The target activity class comes from the navigator, which must be
 * an ActivityClassProvider. The extras carry the selected cards, the SELECTION flow state, the
 * amount to charge and a PaymentStrings bundle built from the refresher's modal texts and
 * mode-specific error texts.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import analytics2.AnalyticsTracker
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.telneto.bread.common.models.NavigationData
import subscriptionpayment.PaymentStrings
import paymentflow.PaymentFlowState
import java.math.BigDecimal

class NavigateToPaymentAction(private val viewModel: AnnualPlanPaymentViewModel) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            viewModel.checkoutRepository.analytics,
            "Payment Edit CTA Tap"
        )
        // The navigator cast throws ClassCastException unless the navigator is an
        // ActivityClassProvider.
        val data = NavigationData(
            (NavigatorHolder.getNavigator() as ActivityClassProvider).paymentMethodsActivity,
            extras = mutableMapOf(
                "com.telneto.bread.extra.SELECTED_PAYMENT_CARDS" to ArrayList(viewModel.paymentCards),
                "PAYMENT_METHODS_STATE" to PaymentFlowState.SELECTION,
                "EXTRA_TOTAL_VALUE" to if (viewModel.getTotalPrice() > BigDecimal.ZERO) viewModel.getTotalPrice() else viewModel.getDueAmount(),
                "FROM_SUBSCRIPTIONS" to true,
                "subscription_payment_data" to PaymentStrings(
                    viewModel.paymentRefresher.getModalState().chargeText,
                    viewModel.paymentRefresher.getModalState().giftCardInfoText,
                    viewModel.paymentRefresher.getModalState().otherPaymentTypesInfoText,
                    when (viewModel.subscriptionType) {
                        // Error texts come from the component for the current mode. Any other
                        // mode, or a missing component, leaves them null.
                        AnnualPlanMode.REGISTRATION -> viewModel.getRegistrationPaymentComponent()?.insufficientFundsError
                        AnnualPlanMode.MANAGEMENT -> viewModel.getManagementPaymentComponent()?.insufficientFundsError
                        else -> null
                    },
                    when (viewModel.subscriptionType) {
                        AnnualPlanMode.REGISTRATION -> viewModel.getRegistrationPaymentComponent()?.giftCardLowBalanceError
                        AnnualPlanMode.MANAGEMENT -> viewModel.getManagementPaymentComponent()?.giftCardLowBalanceError
                        else -> null
                    }
                ),
            )
        )
        viewModel.navigationChannel.navigate(data)
    }

}
