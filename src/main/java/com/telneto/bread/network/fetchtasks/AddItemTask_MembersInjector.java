/*
 * Works together with the static injectCartModel. injectMembers fetches one CartModel from the
 * provider and passes it on, and callers already holding a CartModel can skip the provider and
 * call the setter directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import inject.LazyProvider;

/**
 * Fills in the CartModel field of an AddItemTask that was already constructed.
 */
public final class AddItemTask_MembersInjector implements  MembersInjector<AddItemTask> {
  private final LazyProvider<CartModel> cartModelProvider;

  public AddItemTask_MembersInjector(LazyProvider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<AddItemTask> create(LazyProvider<CartModel> cartModelProvider) {
    return new AddItemTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(AddItemTask instance) {
    // A new get() happens on every injection, so two tasks injected in turn each receive whatever
    // the provider returns at that moment.
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartModel(AddItemTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
