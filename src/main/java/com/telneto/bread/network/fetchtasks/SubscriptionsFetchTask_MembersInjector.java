/*
 * Fills SubscriptionsFetchTask.subscriptionService: the injector keeps one provider, and each
 * injectMembers call takes a fresh get() result from it, casts it, and stores it through the
 * static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SubscriptionsFetchTask_MembersInjector implements MembersInjector<SubscriptionsFetchTask> {
  private final LazyProvider subscriptionServiceProvider;

  public SubscriptionsFetchTask_MembersInjector(
      LazyProvider subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<SubscriptionsFetchTask> create(
      LazyProvider subscriptionServiceProvider) {
    return new SubscriptionsFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFetchTask instance) {
    // Whether two injected tasks share one SubscriptionService depends on what the provider's
    // get() returns; this code neither caches nor copies the value.
    injectSubscriptionService(instance, (SubscriptionService) subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(SubscriptionsFetchTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }
}
