package com.telneto.bread.features.home

import com.telneto.bread.R
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.common.extensions.StringResource as UiText
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.views.accounthub.AccountHubActivity

/**
 * One row of the home menu (the side drawer): the fixed shortcuts below, then the config's footer
 * items. [navigationData] is what a tap opens.
 */
open class ShortcutItem(
    icon: Int?,
    title: UiText,
    val analyticsEventName: String,
    navigationData: NavigationData?,
    val isNew: Boolean,
    val accessibilityTitle: UiText
) : NavDrawerItem(icon, title, analyticsEventName, navigationData, showNewBadge = isNew)

object StartOrderShortcut : ShortcutItem(
    null, UiText(R.string.new_order), "Start Order",
    NavigationData(destination = StartOrderActivity::class.java,
        extras = mutableMapOf(Pair("StartOrderActivity", "HomeActivity"))),
    false, UiText(R.string.new_order)
)

object CafeLocatorShortcut : ShortcutItem(
    null, UiText(R.string.nav_find_cafe), "Find a Cafe",
    NavigationData(destination = CafeSearchActivity::class.java), false, UiText(R.string.nav_find_cafe)
)

/** The rewards shortcut; [isNew] shows the new badge. */
class RewardsShortcut(isNew: Boolean) : ShortcutItem(
    null, UiText(R.string.nav_rewards), "Rewards",
    NavigationData(destination = AccountHubActivity::class.java), isNew, UiText(R.string.nav_rewards)
)

/** Opens the subscriptions management page; its navigation is built on tap. */
object SubscriptionsShortcut : ShortcutItem(
    null, UiText(R.string.nav_subscriptions), "Subscriptions",
    null, false, UiText(R.string.nav_subscriptions)
)

/** Opens the eGift card modal on tap. */
object EGiftCardShortcut : ShortcutItem(
    null, UiText(R.string.nav_gift_cards), "Gift Cards",
    null, false, UiText(R.string.nav_gift_cards)
)

object AccountShortcut : ShortcutItem(
    null, UiText(R.string.nav_account), "Account",
    NavigationData(destination = AccountHubActivity::class.java), false, UiText(R.string.nav_account)
)

object HelpShortcut : ShortcutItem(
    null, UiText(R.string.nav_help), "Help",
    NavigationData(destination = NeedHelpActivity::class.java), false, UiText(R.string.nav_help)
)

/** How the current order's type is shown on the home screen. */
sealed class OrderTypeLabel(val displayName: String)
class PickupOrderTypeLabel(displayName: String) : OrderTypeLabel(displayName)
class DeliveryOrderTypeLabel(displayName: String) : OrderTypeLabel(displayName)
class CurbsideOrderTypeLabel(displayName: String) : OrderTypeLabel(displayName)
