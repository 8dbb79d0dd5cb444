/*
 * Hands a ValidateSubscriptionPromoTask its subscription service under Dagger's MembersInjector
 * contract. create and the constructor only store the provider. injectMembers fetches a service
 * and writes it through the static injectSubscriptionService, which may also be called directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.SubscriptionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateSubscriptionPromoTask_MembersInjector implements MembersInjector<ValidateSubscriptionPromoTask> {
  private final Provider<SubscriptionService> subscriptionServiceProvider;

  public ValidateSubscriptionPromoTask_MembersInjector(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  public static MembersInjector<ValidateSubscriptionPromoTask> create(
      Provider<SubscriptionService> subscriptionServiceProvider) {
    return new ValidateSubscriptionPromoTask_MembersInjector(subscriptionServiceProvider);
  }

  public static void injectSubscriptionService(ValidateSubscriptionPromoTask instance,
      SubscriptionService subscriptionService) {
    // There is no null check, so a null service is stored as given.
    instance.subscriptionService = subscriptionService;
  }

  @Override
  public void injectMembers(ValidateSubscriptionPromoTask instance) {
    // The provider is queried on every call, not once when the injector is built.
    injectSubscriptionService(instance, subscriptionServiceProvider.get());
  }
}
