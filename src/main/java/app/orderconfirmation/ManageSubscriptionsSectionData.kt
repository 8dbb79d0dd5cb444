/*
 * Carries everything the subscription confirmation card needs to render: logo, headline, optional
 * description and payment warning, benefit list, and the payment button action.
 */
package app.orderconfirmation

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

data class ManageSubscriptionsSectionData(
    val topLogoAsyncImageData: AsyncImageData,
    val title: StringResource,
    val description: String?,
    val benefitsTitle: String,
    val benefits: List<SubscriptionBenefit>,
    val updatePaymentWarning: StringResource?,
    val addPaymentButton: ActionItem,
    val dismissDrawer: () -> Unit = {},
)
