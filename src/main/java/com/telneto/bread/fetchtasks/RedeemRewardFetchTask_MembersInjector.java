/*
 * Provides a RedeemRewardFetchTask with its cart manager and cart service. The injector stores a
 * lazy provider for each. injectMembers reads both on every call, cart manager first, and hands
 * them to static setters that just assign the task's fields. Code that already holds the objects
 * can call those setters on their own.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class RedeemRewardFetchTask_MembersInjector implements MembersInjector<RedeemRewardFetchTask> {
  private final LazyProvider<OrderCartManager> cartModelProvider;

  private final LazyProvider<CartService> cartServiceProvider;

  /**
   * Both arguments are lazy providers of different types, so the compiler catches swapped
   * arguments; cart manager comes first, matching create.
   */
  public RedeemRewardFetchTask_MembersInjector(LazyProvider<OrderCartManager> cartModelProvider,
      LazyProvider<CartService> cartServiceProvider) {
    this.cartModelProvider = cartModelProvider;
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<RedeemRewardFetchTask> create(
      LazyProvider<OrderCartManager> cartModelProvider,
      LazyProvider<CartService> cartServiceProvider) {
    return new RedeemRewardFetchTask_MembersInjector(cartModelProvider, cartServiceProvider);
  }

  @Override
  public void injectMembers(RedeemRewardFetchTask instance) {
    injectCartModel(instance, cartModelProvider.get());
    injectCartService(instance, cartServiceProvider.get());
  }

  public static void injectCartModel(RedeemRewardFetchTask instance, OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }

  public static void injectCartService(RedeemRewardFetchTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
