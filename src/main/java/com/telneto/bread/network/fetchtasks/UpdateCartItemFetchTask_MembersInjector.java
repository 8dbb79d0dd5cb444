/*
 * Gives an UpdateCartItemFetchTask both a CartService and a cart model, each taken from its own
 * provider; injectMembers sets the service first, then the cart model.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

/**
 * Fills UpdateCartItemFetchTask.cartService and cartModel. cartModel is typed CartModel, the
 * app's one OrderCartManager.
 */
public final class UpdateCartItemFetchTask_MembersInjector implements MembersInjector<UpdateCartItemFetchTask> {
  private final LazyProvider cartServiceProvider;

  private final LazyProvider cartModelProvider;

  public UpdateCartItemFetchTask_MembersInjector(LazyProvider cartServiceProvider,
      LazyProvider cartModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateCartItemFetchTask> create(
      LazyProvider cartServiceProvider,
      LazyProvider cartModelProvider) {
    return new UpdateCartItemFetchTask_MembersInjector(cartServiceProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateCartItemFetchTask instance) {
    injectCartService(instance, (CartService) cartServiceProvider.get());
    // The provider value is cast to OrderCartManager here and then again to CartModel in
    // injectCartModel, so it must be a CartModel or one of the two casts throws
    // ClassCastException.
    injectCartModel(instance, (OrderCartManager) cartModelProvider.get());
  }

  public static void injectCartService(UpdateCartItemFetchTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(UpdateCartItemFetchTask instance,
      OrderCartManager cartModel) {
    // Because the parameter is an OrderCartManager, a direct caller can pass one that is not a
    // CartModel; that compiles but fails at this cast.
    instance.cartModel = (com.telneto.bread.order.CartModel) cartModel;
  }
}
