/*
 * Injects the CreditCardsService of a DeleteCreditCardTask after construction. The injector stores
 * the provider, and injectMembers reads one service from it and passes it to the static setter,
 * which performs the field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CreditCardsService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeleteCreditCardTask_MembersInjector implements  MembersInjector<DeleteCreditCardTask> {
  private final LazyProvider<CreditCardsService> creditCardsServiceProvider;

  public DeleteCreditCardTask_MembersInjector(
      LazyProvider<CreditCardsService> creditCardsServiceProvider) {
    this.creditCardsServiceProvider = creditCardsServiceProvider;
  }

  public static MembersInjector<DeleteCreditCardTask> create(
      LazyProvider<CreditCardsService> creditCardsServiceProvider) {
    return new DeleteCreditCardTask_MembersInjector(creditCardsServiceProvider);
  }

  @Override
  public void injectMembers(DeleteCreditCardTask instance) {
    injectCreditCardsService(instance, creditCardsServiceProvider.get());
  }

  public static void injectCreditCardsService(DeleteCreditCardTask instance,
      CreditCardsService creditCardsService) {
    // There is no null check here; whatever the provider returned, including null, becomes the
    // task's service.
    instance.creditCardsService = creditCardsService;
  }
}
