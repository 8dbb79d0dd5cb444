/*
 * Gives a PaymentCardsFetchTask its CreditCardsService. injectMembers takes one value from the
 * stored LazyProvider per call, and injectCreditCardsService writes it into the task's
 * creditCardsService field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CreditCardsService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PaymentCardsFetchTask_MembersInjector implements MembersInjector<PaymentCardsFetchTask> {
  private final LazyProvider<CreditCardsService> creditCardsServiceProvider;

  public PaymentCardsFetchTask_MembersInjector(
      LazyProvider<CreditCardsService> creditCardsServiceProvider) {
    // No null check here, so a null provider fails only when injectMembers calls get(), with a
    // NullPointerException.
    this.creditCardsServiceProvider = creditCardsServiceProvider;
  }

  public static MembersInjector<PaymentCardsFetchTask> create(
      LazyProvider<CreditCardsService> creditCardsServiceProvider) {
    return new PaymentCardsFetchTask_MembersInjector(creditCardsServiceProvider);
  }

  @Override
  public void injectMembers(PaymentCardsFetchTask instance) {
    injectCreditCardsService(instance, creditCardsServiceProvider.get());
  }

  public static void injectCreditCardsService(PaymentCardsFetchTask instance,
      CreditCardsService creditCardsService) {
    // A null instance throws NullPointerException, while a null service is stored as is.
    instance.creditCardsService = creditCardsService;
  }
}
