/*
 * Sets UpdateCartTask.cartService from one CartService provider, which each injectMembers call
 * reads and passes, after a cast, to the static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateCartTask_MembersInjector implements MembersInjector<UpdateCartTask> {
  private final LazyProvider cartServiceProvider;

  public UpdateCartTask_MembersInjector(LazyProvider cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<UpdateCartTask> create(
      LazyProvider cartServiceProvider) {
    return new UpdateCartTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(UpdateCartTask instance) {
    // Only the cart service is set; unlike the cart item injector, nothing here supplies a cart
    // model.
    injectCartService(instance, (CartService) cartServiceProvider.get());
  }

  public static void injectCartService(UpdateCartTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }
}
