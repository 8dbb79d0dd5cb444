/*
 * Gives a GiftsFetchTask its SubscriptionService. injectMembers pulls one from the stored
 * provider, casts it and hands it to the static injectSubscriptionService, which only assigns the
 * task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class GiftsFetchTask_MembersInjector implements MembersInjector<GiftsFetchTask> {
  private final ObjectProvider subscriptionServiceProvider;

  public GiftsFetchTask_MembersInjector(ObjectProvider subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<GiftsFetchTask> create(ObjectProvider subscriptionServiceProvider) {
    return new GiftsFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(GiftsFetchTask instance) {
    // Each call asks the provider again. A result that is not a SubscriptionService throws
    // ClassCastException before the field changes.
    injectSubscriptionService(instance, (SubscriptionService) subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(GiftsFetchTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }
}
