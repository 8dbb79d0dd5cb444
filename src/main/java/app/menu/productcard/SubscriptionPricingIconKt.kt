/*
 * Keeps a stored composable lambda that draws SubscriptionPricingIconContent with its argument.
 */
package app.menu.productcard

import androidx.compose.runtime.Composable

object SubscriptionPricingIconKt {
    val iconLambda: @Composable (String) -> Unit = { icon ->
        SubscriptionPricingIconContent(icon)
    }
}
