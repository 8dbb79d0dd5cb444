/*
 * Keeps one ComposableContent wrapping EmptyDrawerContent. SubscriptionDrawerSection's variant 0
 * passes it to a5_2.a as drawerContent.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers;

import composables.ComposableContent;

/** Composable lambdas used by the subscription drawers. */
public final class SubscriptionDrawerComposables {
  public static final SubscriptionDrawerComposables instance = new SubscriptionDrawerComposables();

  public static final ComposableContent contentComposable = new ComposableContent(-416644364, EmptyDrawerContent.instance, false);
}
