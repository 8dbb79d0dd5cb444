package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A payment method as the checkout list shows it: its name. */
data class CheckoutPaymentMethod(val name: String)

/** The checkout's payment-method row, as a lazy list's item restart lambda reruns it. */
object PaymentMethodViews {
    @Composable
    @JvmStatic
    fun PaymentMethodRow(method: CheckoutPaymentMethod, composer: Composer?, changed: Int) {
        Text(method.name)
    }
}
