/*
 * Immutable bundle of what the confirmation drawer shows: logo, titles, and savings and benefit
 * lists. It also holds how the drawer reacts: two button actions, the navigation and event
 * channels it shares with its owner, and a dismiss handler.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource

data class CancellationConfirmationDrawerData(
    val topLogoAsyncImageData: AsyncImageData,
    val title: StringResource,
    val savingsTitle: String,
    val savings: List<SavingsDetails>,
    val benefitsTitle: String,
    val benefits: List<SubscriptionBenefit>,
    val keepSubscriptionButton: Action,
    val cancelSubscriptionButton: Action,
    val navigationChannel: NavigationManager,
    val eventChannel: EventChannelManager<Any>,
    val dismissDrawer: () -> Unit
)
