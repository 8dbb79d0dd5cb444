package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.extensions.StringResource

/**
 * What an annual plan card shows: its [header], an optional upgrade notice, then either a status notice or (with
 * [showBadges]) the badge row, the payment card's description, the plan's line items, up to two action rows and a
 * footnote. A null field hides its part.
 */
data class AnnualPlanCardData(
    val header: String,
    val upgradeNotice: StringResource? = null,
    val statusNotice: StringResource? = null,
    val showBadges: Boolean = false,
    val badgeLabel: String? = null,
    val secondaryBadgeLabel: String? = null,
    val paymentCardDescription: String? = null,
    val lineItems: List<PlanLineItem> = emptyList(),
    val onLineItemClick: (PlanLineItem?) -> Unit = {},
    val primaryAction: PlanAction? = null,
    val secondaryAction: PlanAction? = null,
    val highlightPrimaryDivider: Boolean = false,
    val footnote: String? = null,
)

/** One line of a plan card: its [label] and [value] (a price or a date). */
data class PlanLineItem(val label: StringResource, val value: String)

/** An action row of a plan card: the label's string resource, the value shown beside it, its tap and test tag. */
data class PlanAction(val labelRes: Int, val value: String, val onClick: () -> Unit, val testTag: String)
