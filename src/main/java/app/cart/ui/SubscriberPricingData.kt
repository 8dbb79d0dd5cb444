/*
 * Subscriber pricing text; savings text, click action and learn-more flag are optional.
 */
package app.cart.ui

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

data class SubscriberPricingData(
    val text: StringResource,
    val savingsText: StringResource = StringResource(R.string.empty),
    val onClick: () -> Unit = {},
    val showLearnMore: Boolean = false
)
