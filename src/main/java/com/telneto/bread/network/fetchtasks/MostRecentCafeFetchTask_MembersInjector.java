/*
 * Gives a MostRecentCafeFetchTask its SubscriptionService. The constructor stores one
 * LazyProvider, and injectMembers asks it for a value once per call and passes it to
 * injectSubscriptionService, which assigns the task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MostRecentCafeFetchTask_MembersInjector implements MembersInjector<MostRecentCafeFetchTask> {
  private final LazyProvider<SubscriptionService> subscriptionServiceProvider;

  public MostRecentCafeFetchTask_MembersInjector(
      LazyProvider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<MostRecentCafeFetchTask> create(
      LazyProvider<SubscriptionService> subscriptionServiceProvider) {
    return new MostRecentCafeFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(MostRecentCafeFetchTask instance) {
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(MostRecentCafeFetchTask instance,
      SubscriptionService subscriptionService) {
    // The field cannot be private in the task, because this assignment comes from another class.
    instance.subscriptionService = subscriptionService;
  }
}
