/*
 * Fills a LeaveGroupOrderFetchTask's cartService and cartModel fields from the two providers given
 * to create. injectMembers resolves the service first and the model second, calling get on each
 * provider every time it runs, and overwrites whatever the fields held. Each of the two static
 * methods performs one of those assignments on its own.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveGroupOrderFetchTask_MembersInjector implements MembersInjector<LeaveGroupOrderFetchTask> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<CartModel> cartModelProvider;

  public LeaveGroupOrderFetchTask_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<CartModel> cartModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<LeaveGroupOrderFetchTask> create(
      Provider<CartService> cartServiceProvider, Provider<CartModel> cartModelProvider) {
    return new LeaveGroupOrderFetchTask_MembersInjector(cartServiceProvider, cartModelProvider);
  }

  /**
   * If a provider's get throws, the exception propagates; if the model provider fails, cartService
   * has already been set.
   */
  @Override
  public void injectMembers(LeaveGroupOrderFetchTask instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartService(LeaveGroupOrderFetchTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(LeaveGroupOrderFetchTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
