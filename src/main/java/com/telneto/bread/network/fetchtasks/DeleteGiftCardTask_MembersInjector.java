/*
 * Gives an existing DeleteGiftCardTask its GiftCardService. injectMembers asks the stored provider
 * once and forwards the result to injectGiftCardService, the only place in this injector where the
 * field is written.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.GiftCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeleteGiftCardTask_MembersInjector implements  MembersInjector<DeleteGiftCardTask> {
  private final LazyProvider<GiftCardService> giftCardServiceProvider;

  public DeleteGiftCardTask_MembersInjector(
      LazyProvider<GiftCardService> giftCardServiceProvider) {
    this.giftCardServiceProvider = giftCardServiceProvider;
  }

  public static MembersInjector<DeleteGiftCardTask> create(
      LazyProvider<GiftCardService> giftCardServiceProvider) {
    // Each create call returns a new injector around the given provider.
    return new DeleteGiftCardTask_MembersInjector(giftCardServiceProvider);
  }

  @Override
  public void injectMembers(DeleteGiftCardTask instance) {
    injectGiftCardService(instance, giftCardServiceProvider.get());
  }

  public static void injectGiftCardService(DeleteGiftCardTask instance,
      GiftCardService giftCardService) {
    instance.giftCardService = giftCardService;
  }
}
