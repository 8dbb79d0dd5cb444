/*
 * Gives a CheckoutTask its CartService. injectMembers takes one from the stored javax.inject
 * Provider and passes it to the static injectCartService, which writes the task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutTask_MembersInjector implements MembersInjector<CheckoutTask> {
  /**
   * This is a raw Provider, so get() returns Object and must be cast to CartService.
   */
  private final Provider cartServiceProvider;

  public CheckoutTask_MembersInjector(Provider cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<CheckoutTask> create(Provider cartServiceProvider) {
    return new CheckoutTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutTask instance) {
    injectCartService(instance, (CartService) cartServiceProvider.get());
  }

  /**
   * A plain assignment; null is accepted.
   */
  public static void injectCartService(CheckoutTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
