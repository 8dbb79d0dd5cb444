/*
 * An immutable data class holding a title, a name, a subscribed-on date string, a next charge date
 * StringResource and a landing Action.
 */
package app.extensions

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.feature__subscriptions.screens.landing.Action as LandingAction

data class YourSummaryCardData(
    val title: String,
    val name: String,
    val subscribedOnDate: String,
    val nextChargeDate: StringResource,
    val manageSubscriptionAction: LandingAction
)
