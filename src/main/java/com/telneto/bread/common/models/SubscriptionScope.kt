/*
 * Names five subscriber categories told apart by current and past subscription state.
 */
package com.telneto.bread.common.models

enum class SubscriptionScope {
    ANY_SUBSCRIBER,
    FIRST_TIME_SUBSCRIBER,
    ACTIVE_SUBSCRIBER,
    CANCELLED_BUT_ACTIVE_RESUBSCRIBER,
    LAPSED_RESUBSCRIBER
}
