package com.telneto.bread.subscriptions

/**
 * What a subscription drawer ended with, as the screens that opened it are told: a new
 * subscription, a change of plan, or a cancellation.
 */
enum class SubscriptionState {
    SUBSCRIBED,
    UPDATED,
    CANCELLED
}
