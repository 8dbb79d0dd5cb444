/*
 * Supplies the SubscriptionService to a SubscriptionsGiftCheckoutTask. The provider is kept from
 * the constructor or from the static create factory. injectMembers pulls one object from it and
 * routes it through the static injectSubscriptionService, which just writes the task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class SubscriptionsGiftCheckoutTask_MembersInjector implements MembersInjector<SubscriptionsGiftCheckoutTask> {
  private final ObjectProvider subscriptionServiceProvider;

  public SubscriptionsGiftCheckoutTask_MembersInjector(
      ObjectProvider subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<SubscriptionsGiftCheckoutTask> create(
      ObjectProvider subscriptionServiceProvider) {
    return new SubscriptionsGiftCheckoutTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(SubscriptionsGiftCheckoutTask instance) {
    // The untyped provider result is cast here; a type mismatch throws ClassCastException before
    // the field is assigned.
    injectSubscriptionService(instance, (SubscriptionService) subscriptionServiceProvider.get());
  }

  /**
   * Null is stored without complaint.
   */
  public static void injectSubscriptionService(SubscriptionsGiftCheckoutTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }
}
