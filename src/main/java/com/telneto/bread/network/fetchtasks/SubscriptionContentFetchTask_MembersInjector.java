/*
 * Assigns a SubscriptionService to a SubscriptionContentFetchTask's subscriptionService field.
 * create() wraps the given provider in a new injector. Each injectMembers call then takes one
 * service from that provider and routes it through the static injectSubscriptionService, which can
 * also be called without an injector instance.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionContentFetchTask_MembersInjector implements MembersInjector<SubscriptionContentFetchTask> {
  public final Provider<SubscriptionService> subscriptionServiceProvider;

  public SubscriptionContentFetchTask_MembersInjector(Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  @Override
  public void injectMembers(SubscriptionContentFetchTask instance) {
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }

  public static MembersInjector<SubscriptionContentFetchTask> create(Provider<SubscriptionService> subscriptionServiceProvider) {
    return new SubscriptionContentFetchTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(SubscriptionContentFetchTask instance, SubscriptionService subscriptionService) {
    // The write is unconditional: a null service is stored as null, and a second call replaces the
    // first value.
    instance.subscriptionService = subscriptionService;
  }
}
