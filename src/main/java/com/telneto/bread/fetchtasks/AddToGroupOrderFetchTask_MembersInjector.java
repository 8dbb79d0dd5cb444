/*
 * Fills the cartService and cartModel fields of an AddToGroupOrderFetchTask from two providers
 * held since construction. On every call, injectMembers calls get on each provider, service first
 * and model second. Whether tasks share one instance therefore depends on how those providers are
 * scoped. Each static inject method sets one field and can be used alone, without touching the
 * other field.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToGroupOrderFetchTask_MembersInjector implements MembersInjector<AddToGroupOrderFetchTask> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<CartModel> cartModelProvider;

  public AddToGroupOrderFetchTask_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<CartModel> cartModelProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<AddToGroupOrderFetchTask> create(
      Provider<CartService> cartServiceProvider, Provider<CartModel> cartModelProvider) {
    return new AddToGroupOrderFetchTask_MembersInjector(cartServiceProvider, cartModelProvider);
  }

  /**
   * Assigns both fields; a task injected twice gets the values from a second round of get calls.
   */
  @Override
  public void injectMembers(AddToGroupOrderFetchTask instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartService(AddToGroupOrderFetchTask instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectCartModel(AddToGroupOrderFetchTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
