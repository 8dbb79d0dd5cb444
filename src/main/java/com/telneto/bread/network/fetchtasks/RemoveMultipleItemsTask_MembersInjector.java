/*
 * Sets a CartService and a cart model on a RemoveMultipleItemsTask. The cart model comes from a
 * LazyProvider of OrderCartManager, and injectCartModel casts it to CartModel before storing it in
 * the cartModel field. injectMembers resolves the cart service first, then the cart model.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class RemoveMultipleItemsTask_MembersInjector implements MembersInjector<RemoveMultipleItemsTask> {
  private final LazyProvider<CartService> cartServiceProvider;

  private final LazyProvider<OrderCartManager> cartModelProvider;

  public RemoveMultipleItemsTask_MembersInjector(LazyProvider<CartService> cartServiceProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<RemoveMultipleItemsTask> create(
      LazyProvider<CartService> cartServiceProvider,
      LazyProvider<OrderCartManager> cartModelProvider) {
    return new RemoveMultipleItemsTask_MembersInjector(cartServiceProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(RemoveMultipleItemsTask instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartService(RemoveMultipleItemsTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(RemoveMultipleItemsTask instance, OrderCartManager cartModel) {
    // The cast throws ClassCastException unless the value is a CartModel. A null value casts
    // without error and is stored. When reached through injectMembers, cartService has already
    // been set by the time this cast can fail.
    instance.cartModel = (com.telneto.bread.order.CartModel) cartModel;
  }
}
