package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.adobe.marketing.mobile.internal.util.PaymentMethodRow
import com.telneto.bread.common.extensions.withTestTag
import payment.AddPaymentMethodRow

/**
 * The annual plan's payment card as the registration screen draws it from [AnnualPlanModel]: title and
 * subtitle, each payment method (or the add-payment row when none is saved), the promo code actions,
 * the warnings and badge, and the sub text.
 */
object AnnualPlanCards {
    @Composable
    fun annualPlanCard(model: AnnualPlanModel, modifier: Modifier = Modifier) {
        val context = LocalContext.current
        Column(modifier.fillMaxWidth().withTestTag("annual_plan_card")) {
            model.title?.let { Text(it) }
            model.subtitle?.let { Text(it) }
            if (model.isPaymentMethodMissing || model.paymentMethods.isEmpty()) {
                AddPaymentMethodRow(model.onPaymentRowTapped)
            } else {
                model.paymentMethods.forEach { PaymentMethodRow(it.amountText, it, model.onPaymentRowTapped) }
            }
            listOfNotNull(model.editAction, model.addAction).forEach { action ->
                Text(stringResource(action.textResId), Modifier.withTestTag(action.tag).clickable { action.onActionTapped() })
            }
            listOfNotNull(model.expiryWarning, model.paymentWarning).forEach { warning ->
                Text(coil.util.k_2.R(warning.label, context), Modifier.clickable { warning.onClick() })
            }
            model.badgeText?.let { Text(it) }
            model.badgeDesc?.let { Text(it) }
            model.subText?.let { Text(it) }
        }
    }
}
