/*
 * Injects a RemoveRewardTask's CartService and CartModel fields. Both providers are kept from the
 * constructor or from create. injectMembers pulls one object from each and routes it through the
 * matching static setter, and the setters can also be used alone.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class RemoveRewardTask_MembersInjector implements MembersInjector<RemoveRewardTask> {
  private final ObjectProvider cartServiceProvider;

  private final ObjectProvider cartModelProvider;

  public RemoveRewardTask_MembersInjector(ObjectProvider cartServiceProvider,
      ObjectProvider cartModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<RemoveRewardTask> create(ObjectProvider cartServiceProvider,
      ObjectProvider cartModelProvider) {
    return new RemoveRewardTask_MembersInjector(cartServiceProvider, cartModelProvider);
  }

  @Override
  public void injectMembers(RemoveRewardTask instance) {
    // The service is set before the model, so a failing cart model provider leaves the task with
    // only its service set.
    injectCartService(instance, (CartService) cartServiceProvider.get());
    injectCartModel(instance, (CartModel) cartModelProvider.get());
  }

  /**
   * Direct assignment; a null value passes through unchecked.
   */
  public static void injectCartService(RemoveRewardTask instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(RemoveRewardTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
