/*
 * Sets UpdateMultipleCartItemsFetchTask.cartService from one provider; unlike the single cart item
 * injector, no cart model is injected, only the CartService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateMultipleCartItemsFetchTask_MembersInjector implements MembersInjector<UpdateMultipleCartItemsFetchTask> {
  private final LazyProvider cartServiceProvider;

  public UpdateMultipleCartItemsFetchTask_MembersInjector(
      LazyProvider cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<UpdateMultipleCartItemsFetchTask> create(
      LazyProvider cartServiceProvider) {
    return new UpdateMultipleCartItemsFetchTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(UpdateMultipleCartItemsFetchTask instance) {
    // Each call casts a new get() result, so the task receives whatever the provider hands out at
    // that moment.
    injectCartService(instance, (CartService) cartServiceProvider.get());
  }

  public static void injectCartService(UpdateMultipleCartItemsFetchTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }
}
