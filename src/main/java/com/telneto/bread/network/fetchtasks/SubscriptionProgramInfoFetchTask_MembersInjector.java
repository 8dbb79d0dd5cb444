/*
 * Sets the subscriptionService field on a SubscriptionProgramInfoFetchTask. injectMembers draws a
 * service from the stored Provider and passes it to the static setter. Callers that already hold a
 * service can use the setter directly without a provider.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionProgramInfoFetchTask_MembersInjector implements MembersInjector<SubscriptionProgramInfoFetchTask> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public SubscriptionProgramInfoFetchTask_MembersInjector(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<SubscriptionProgramInfoFetchTask> create(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SubscriptionProgramInfoFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(SubscriptionProgramInfoFetchTask instance) {
    // A new get() call is made for every instance injected, so sharing depends on the provider's
    // binding.
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(SubscriptionProgramInfoFetchTask instance,
      SubscriptionService subscriptionService) {
    // Assigns the field directly, which requires it to be accessible from this package.
    instance.subscriptionService = subscriptionService;
  }
}
