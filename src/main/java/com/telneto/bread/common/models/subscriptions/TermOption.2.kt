package com.telneto.bread.common.models.subscriptions

/**
 * Only 30- and 365-day terms are recognised. Any other duration gives an empty string here, in
 * perTermText and in planName.
 */
val TermOption.durationForTracking: String
    get() = when (subscriptionDurationDays) {
        30 -> "Monthly"
        365 -> "Annually"
        else -> ""
    }

/**
 * Null when there are no redemption wallet codes. Only the first code's eligible items are listed.
 */
val TermOption.eligibleItemIds: List<Long>?
    get() = redemptionWalletCodes?.firstOrNull()?.eligibleItemIds?.map { it.itemId }

val TermOption.perTermText: String
    get() = when (subscriptionDurationDays) {
        30 -> "Month"
        365 -> "Year"
        else -> ""
    }

val TermOption.planName: String
    get() = when (subscriptionDurationDays) {
        30 -> "Monthly Plan"
        365 -> "Annual Plan"
        else -> ""
    }
