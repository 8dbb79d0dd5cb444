/*
 * Sets the cartService field of a CheckoutTask. The injector keeps the provider passed to create,
 * and injectMembers asks it for a CartService on each call and assigns the result.
 * injectCartService makes the same assignment with a service the caller supplies.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutTask_MembersInjector implements MembersInjector<CheckoutTask> {
  private final Provider<CartService> cartServiceProvider;

  public CheckoutTask_MembersInjector(Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<CheckoutTask> create(Provider<CartService> cartServiceProvider) {
    return new CheckoutTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutTask instance) {
    injectCartService(instance, cartServiceProvider.get());
  }

  public static void injectCartService(CheckoutTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
