/*
 * Sets the subscription service of a SubscriptionsCancellationOffersFetchTask under Dagger's
 * MembersInjector contract. The injector keeps only the provider passed to create or the
 * constructor. It pulls a service on each injectMembers call and stores it through the static
 * injectSubscriptionService, which callers may also use directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsCancellationOffersFetchTask_MembersInjector implements MembersInjector<SubscriptionsCancellationOffersFetchTask> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public SubscriptionsCancellationOffersFetchTask_MembersInjector(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<SubscriptionsCancellationOffersFetchTask> create(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SubscriptionsCancellationOffersFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(SubscriptionsCancellationOffersFetchTask instance,
      SubscriptionService subscriptionService) {
    // This writes the field directly, so it must stay visible to this class.
    instance.subscriptionService = subscriptionService;
  }

  @Override
  public void injectMembers(SubscriptionsCancellationOffersFetchTask instance) {
    // A repeat call overwrites the field with the provider's current value.
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }
}
