/*
 * Injects a CartModel into an UpdateOrderLevelInstructionsTask. The injector holds the provider
 * given to create for its whole life. Each injectMembers call gets a CartModel from that provider
 * and writes it to the task's cartModel field, so the task shares a model with other tasks only if
 * the provider returns the same instance. injectCartModel does the write on its own.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateOrderLevelInstructionsTask_MembersInjector implements MembersInjector<UpdateOrderLevelInstructionsTask> {
  private final Provider<CartModel> cartModelProvider;

  public UpdateOrderLevelInstructionsTask_MembersInjector(
      Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateOrderLevelInstructionsTask> create(
      Provider<CartModel> cartModelProvider) {
    return new UpdateOrderLevelInstructionsTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateOrderLevelInstructionsTask instance) {
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartModel(UpdateOrderLevelInstructionsTask instance,
      CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
