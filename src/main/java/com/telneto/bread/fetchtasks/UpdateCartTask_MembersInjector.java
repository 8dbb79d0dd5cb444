/*
 * Supplies an UpdateCartTask's cartService. create wraps the given provider. injectMembers fetches
 * a CartService from it on every call and stores it in the task, overwriting any earlier value.
 * The static injectCartService stores a service that the caller passes in.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCartTask_MembersInjector implements MembersInjector<UpdateCartTask> {
  private final Provider<CartService> cartServiceProvider;

  public UpdateCartTask_MembersInjector(Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<UpdateCartTask> create(Provider<CartService> cartServiceProvider) {
    return new UpdateCartTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(UpdateCartTask instance) {
    injectCartService(instance, cartServiceProvider.get());
  }

  public static void injectCartService(UpdateCartTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
