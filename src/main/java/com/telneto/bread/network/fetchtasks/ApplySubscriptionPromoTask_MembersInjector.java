/*
 * Injects the SubscriptionService of an ApplySubscriptionPromoTask after construction. The
 * provider passed to create is stored and only read when injectMembers runs, which calls get()
 * once and hands the result to the static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class ApplySubscriptionPromoTask_MembersInjector implements  MembersInjector<ApplySubscriptionPromoTask> {
  private final LazyProvider<SubscriptionService> subscriptionServiceProvider;

  public ApplySubscriptionPromoTask_MembersInjector(
      LazyProvider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<ApplySubscriptionPromoTask> create(
      LazyProvider<SubscriptionService> subscriptionServiceProvider) {
    return new ApplySubscriptionPromoTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(ApplySubscriptionPromoTask instance) {
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(ApplySubscriptionPromoTask instance,
      SubscriptionService subscriptionService) {
    // The setter overwrites any service already in the field, so injecting twice leaves the second
    // value in place.
    instance.subscriptionService = subscriptionService;
  }
}
