/*
 * Supplies the credit cards service to an UpdateSubscriptionPaymentMethodTask under Dagger's
 * MembersInjector contract. The provider is captured at construction and read once per
 * injectMembers call, and the static injectCreditCardsService does the single field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CreditCardsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSubscriptionPaymentMethodTask_MembersInjector implements MembersInjector<UpdateSubscriptionPaymentMethodTask> {
  /**
   * This is the only dependency this task receives here.
   */
  private final Provider<CreditCardsService> creditCardsServiceProvider;

  public UpdateSubscriptionPaymentMethodTask_MembersInjector(
      Provider<CreditCardsService> creditCardsServiceProvider) {
    this.creditCardsServiceProvider = creditCardsServiceProvider;
  }

  public static MembersInjector<UpdateSubscriptionPaymentMethodTask> create(
      Provider<CreditCardsService> creditCardsServiceProvider) {
    return new UpdateSubscriptionPaymentMethodTask_MembersInjector(creditCardsServiceProvider);
  }

  public static void injectCreditCardsService(UpdateSubscriptionPaymentMethodTask instance,
      CreditCardsService creditCardsService) {
    instance.creditCardsService = creditCardsService;
  }

  @Override
  public void injectMembers(UpdateSubscriptionPaymentMethodTask instance) {
    // Injecting twice replaces the field with whatever the provider returns at that moment.
    injectCreditCardsService(instance, creditCardsServiceProvider.get());
  }
}
