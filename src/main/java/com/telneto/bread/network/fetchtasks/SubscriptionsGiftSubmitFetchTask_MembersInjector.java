/*
 * Supplies a SubscriptionsGiftSubmitFetchTask with its SubscriptionService. The constructor and
 * create both just keep the provider. Each injectMembers call asks that provider again, casts the
 * result and passes it to the static setter, which assigns the task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class SubscriptionsGiftSubmitFetchTask_MembersInjector implements MembersInjector<SubscriptionsGiftSubmitFetchTask> {
  private final ObjectProvider subscriptionServiceProvider;

  public SubscriptionsGiftSubmitFetchTask_MembersInjector(
      ObjectProvider subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<SubscriptionsGiftSubmitFetchTask> create(
      ObjectProvider subscriptionServiceProvider) {
    return new SubscriptionsGiftSubmitFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(SubscriptionsGiftSubmitFetchTask instance) {
    // A provider result of another type throws ClassCastException, and the field keeps its old
    // value.
    injectSubscriptionService(instance, (SubscriptionService) subscriptionServiceProvider.get());
  }

  /**
   * Can be used alone to set the field directly; there is no null check.
   */
  public static void injectSubscriptionService(SubscriptionsGiftSubmitFetchTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }
}
