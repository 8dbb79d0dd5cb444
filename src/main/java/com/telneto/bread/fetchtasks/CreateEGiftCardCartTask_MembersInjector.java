/*
 * Sets the cartModel field of a CreateEGiftCardCartTask. injectMembers casts the held
 * LazyProvider's value to OrderCartManager, while the static injectCartModel assigns a given
 * manager directly without going through the provider.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class CreateEGiftCardCartTask_MembersInjector implements MembersInjector<CreateEGiftCardCartTask> {
  private final LazyProvider cartModelProvider;

  public CreateEGiftCardCartTask_MembersInjector(LazyProvider cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<CreateEGiftCardCartTask> create(LazyProvider cartModelProvider) {
    return new CreateEGiftCardCartTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(CreateEGiftCardCartTask instance) {
    // The value is fetched from the provider at the moment of injection, and a
    // non-OrderCartManager value fails the cast.
    injectCartModel(instance, (OrderCartManager) cartModelProvider.get());
  }

  public static void injectCartModel(CreateEGiftCardCartTask instance,
      OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }
}
