/*
 * Assigns a SubscriptionService to a SubscriptionProgramDetailFetchTask's subscriptionService
 * field. The injector holds only the provider. On each injectMembers call it takes a service from
 * that provider and hands it to the static injectSubscriptionService, which is the single place
 * where the field is written.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionProgramDetailFetchTask_MembersInjector implements MembersInjector<SubscriptionProgramDetailFetchTask> {
  public final Provider<SubscriptionService> subscriptionServiceProvider;

  public SubscriptionProgramDetailFetchTask_MembersInjector(Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  @Override
  public void injectMembers(SubscriptionProgramDetailFetchTask instance) {
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }

  public static MembersInjector<SubscriptionProgramDetailFetchTask> create(Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SubscriptionProgramDetailFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(SubscriptionProgramDetailFetchTask instance, SubscriptionService subscriptionService) {
    // The write does no checking, so the field holds exactly the last service passed in.
    instance.subscriptionService = subscriptionService;
  }
}
