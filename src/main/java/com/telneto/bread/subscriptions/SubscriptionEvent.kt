package com.telneto.bread.subscriptions

/**
 * Events of the subscription flow: posted on the app's bus and emitted on
 * [SubscriptionRepository.events].
 */
sealed class SubscriptionEvent {
    /** The guest goes on to the home screen from the subscription flow. */
    class HomeAction : SubscriptionEvent()
}
