package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer;

/**
 * Empty marker interface; it declares no members to implement.
 */
public interface SubscriptionUpsellMarker {
}
