/*
 * Writes a CartService into a RemoveMultipleItemsTask's cartService field. The provider handed to
 * create stays in a final field. injectMembers calls its get each time and assigns the result.
 * injectCartService assigns a caller-supplied service without going through the provider.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveMultipleItemsTask_MembersInjector implements MembersInjector<RemoveMultipleItemsTask> {
  private final Provider<CartService> cartServiceProvider;

  public RemoveMultipleItemsTask_MembersInjector(Provider<CartService> cartServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<RemoveMultipleItemsTask> create(
      Provider<CartService> cartServiceProvider) {
    return new RemoveMultipleItemsTask_MembersInjector(cartServiceProvider);
  }

  @Override
  public void injectMembers(RemoveMultipleItemsTask instance) {
    injectCartService(instance, cartServiceProvider.get());
  }

  public static void injectCartService(RemoveMultipleItemsTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }
}
