/*
 * Sets cartModel and cartService on a RemoveItemTask from the two providers passed to create. Here
 * the model is resolved and assigned before the service, with a new get call on each provider for
 * every injectMembers call. Each static method sets one field directly from a value the caller
 * supplies.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveItemTask_MembersInjector implements MembersInjector<RemoveItemTask> {
  private final Provider<CartModel> cartModelProvider;

  private final Provider<CartService> cartServiceProvider;

  public RemoveItemTask_MembersInjector(Provider<CartModel> cartModelProvider,
      Provider<CartService> cartServiceProvider) {
    this.cartModelProvider = cartModelProvider;
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<RemoveItemTask> create(Provider<CartModel> cartModelProvider,
      Provider<CartService> cartServiceProvider) {
    return new RemoveItemTask_MembersInjector(cartModelProvider, cartServiceProvider);
  }

  /**
   * Model first, then service; if the service provider throws, cartModel is already set and
   * cartService keeps its previous value.
   */
  @Override
  public void injectMembers(RemoveItemTask instance) {
    injectCartModel(instance, cartModelProvider.get());
    injectCartService(instance, cartServiceProvider.get());
  }

  public static void injectCartModel(RemoveItemTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }

  public static void injectCartService(RemoveItemTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
