/*
 * Injects a CartModel into an AddItemTask's cartModel field. The injector keeps the provider given
 * to create. injectMembers asks that provider for a CartModel on every call and assigns it. The
 * static injectCartModel lets a caller set the field directly with an instance it already has.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddItemTask_MembersInjector implements MembersInjector<AddItemTask> {
  private final Provider<CartModel> cartModelProvider;

  public AddItemTask_MembersInjector(Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<AddItemTask> create(Provider<CartModel> cartModelProvider) {
    return new AddItemTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(AddItemTask instance) {
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartModel(AddItemTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
