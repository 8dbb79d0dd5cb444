/*
 * Injects a RemoveItemTask's CartModel and CartService. injectMembers draws one object from each
 * stored provider, casts it and passes it to the matching static setter. The setters only assign
 * their field and may also be called singly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CartService;
import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class RemoveItemTask_MembersInjector implements MembersInjector<RemoveItemTask> {
  private final ObjectProvider cartModelProvider;

  private final ObjectProvider cartServiceProvider;

  public RemoveItemTask_MembersInjector(ObjectProvider cartModelProvider,
      ObjectProvider cartServiceProvider) {
    this.cartModelProvider = cartModelProvider;
    this.cartServiceProvider = cartServiceProvider;
  }

  public static MembersInjector<RemoveItemTask> create(ObjectProvider cartModelProvider,
      ObjectProvider cartServiceProvider) {
    return new RemoveItemTask_MembersInjector(cartModelProvider, cartServiceProvider);
  }

  @Override
  public void injectMembers(RemoveItemTask instance) {
    // The cart model is set before the service, so a failure in the service provider leaves the
    // model set and the service as it was.
    injectCartModel(instance, (CartModel) cartModelProvider.get());
    injectCartService(instance, (CartService) cartServiceProvider.get());
  }

  /**
   * There is no null check; the value is stored as given.
   */
  public static void injectCartModel(RemoveItemTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }

  public static void injectCartService(RemoveItemTask instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
