/*
 * Gives an UnsubscribeUserTask its subscription service in Dagger's MembersInjector form. The
 * provider is held from construction, and each injectMembers call fetches a service and writes it
 * through the static injectSubscriptionService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsubscribeUserTask_MembersInjector implements MembersInjector<UnsubscribeUserTask> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public UnsubscribeUserTask_MembersInjector(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<UnsubscribeUserTask> create(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new UnsubscribeUserTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(UnsubscribeUserTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }

  @Override
  public void injectMembers(UnsubscribeUserTask instance) {
    // The service is read from the provider at injection time, and a second call replaces it.
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }
}
