/*
 * Sets UpdateSubscriptionTierTask.subscriptionService: create builds an injector around one
 * provider, and injectMembers takes its value, casts it to SubscriptionService, and passes it to
 * the static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateSubscriptionTierTask_MembersInjector implements MembersInjector<UpdateSubscriptionTierTask> {
  private final LazyProvider subscriptionServiceProvider;

  public UpdateSubscriptionTierTask_MembersInjector(
      LazyProvider subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<UpdateSubscriptionTierTask> create(
      LazyProvider subscriptionServiceProvider) {
    return new UpdateSubscriptionTierTask_MembersInjector(subscriptionServiceProvider);
  }

  @Override
  public void injectMembers(UpdateSubscriptionTierTask instance) {
    // Nothing is written if the cast fails; a ClassCastException leaves the task's field as it was
    // and propagates to whoever called injectMembers.
    injectSubscriptionService(instance, (SubscriptionService) subscriptionServiceProvider.get());
  }

  public static void injectSubscriptionService(UpdateSubscriptionTierTask instance,
      SubscriptionService subscriptionService) {
    instance.subscriptionService = subscriptionService;
  }
}
