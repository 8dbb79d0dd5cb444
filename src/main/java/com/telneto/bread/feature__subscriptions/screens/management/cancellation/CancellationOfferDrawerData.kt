/*
 * Bundles what the cancellation offer drawer shows and does: title, description, offer rows in an
 * n2_2 holder, the Keep and Cancel actions, navigation and dismissal.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import androidx.compose.runtime.n2_2
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource

data class CancellationOfferDrawerData(
    val title: String,
    val description: StringResource,
    val offers: n2_2<List<Offer>>,
    val keepSubscriptionButton: Action,
    val cancelSubscriptionButton: Action,
    val navigationChannel: NavigationManager,
    val dismissDrawer: () -> Unit
)
