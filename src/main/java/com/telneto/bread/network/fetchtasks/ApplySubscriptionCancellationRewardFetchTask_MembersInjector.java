/*
 * Sets the subscription service field of an ApplySubscriptionCancellationRewardFetchTask under
 * Dagger's MembersInjector contract. Callers either build an injector with create and call
 * injectMembers, which reads the provider on each call, or call the static
 * injectSubscriptionService with a service they already have.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplySubscriptionCancellationRewardFetchTask_MembersInjector implements MembersInjector<ApplySubscriptionCancellationRewardFetchTask> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public ApplySubscriptionCancellationRewardFetchTask_MembersInjector(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<ApplySubscriptionCancellationRewardFetchTask> create(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new ApplySubscriptionCancellationRewardFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(ApplySubscriptionCancellationRewardFetchTask instance,
      SubscriptionService subscriptionService) {
    // This writes the field directly, so it must stay non-private and visible from this package.
    instance.subscriptionService = subscriptionService;
  }

  @Override
  public void injectMembers(ApplySubscriptionCancellationRewardFetchTask instance) {
    // A second call overwrites the field with whatever the provider returns then.
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }
}
