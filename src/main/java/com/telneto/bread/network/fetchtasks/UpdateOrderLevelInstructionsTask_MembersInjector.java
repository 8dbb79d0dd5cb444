/*
 * Sets the task's cartModel from a single provider: injectMembers casts the provider's value to
 * OrderCartManager, and injectCartModel narrows it again to CartModel before storing it.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

/**
 * Fills UpdateOrderLevelInstructionsTask.cartModel, which is typed CartModel (the app's one
 * OrderCartManager). No cart service is injected here.
 */
public final class UpdateOrderLevelInstructionsTask_MembersInjector implements MembersInjector<UpdateOrderLevelInstructionsTask> {
  private final LazyProvider cartModelProvider;

  public UpdateOrderLevelInstructionsTask_MembersInjector(
      LazyProvider cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateOrderLevelInstructionsTask> create(
      LazyProvider cartModelProvider) {
    return new UpdateOrderLevelInstructionsTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateOrderLevelInstructionsTask instance) {
    injectCartModel(instance, (OrderCartManager) cartModelProvider.get());
  }

  public static void injectCartModel(UpdateOrderLevelInstructionsTask instance,
      OrderCartManager cartModel) {
    // A direct caller may pass any OrderCartManager, but only a CartModel gets past this cast;
    // anything else throws ClassCastException and leaves the field unchanged.
    instance.cartModel = (com.telneto.bread.order.CartModel) cartModel;
  }
}
