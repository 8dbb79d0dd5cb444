/*
 * Sets the OrderCartManager field of a ConfirmCafeTask. injectMembers takes it from the held
 * provider, and the static injectCartModel assigns a given manager directly; the task's
 * constructor calls injectCartModel.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderCartManager;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class ConfirmCafeTask_MembersInjector implements MembersInjector<ConfirmCafeTask> {
  private final LazyProvider cartModelProvider;

  public ConfirmCafeTask_MembersInjector(LazyProvider cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<ConfirmCafeTask> create(LazyProvider cartModelProvider) {
    return new ConfirmCafeTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(ConfirmCafeTask instance) {
    // The cast fails with ClassCastException if the provider yields another type.
    injectCartModel(instance, (OrderCartManager) cartModelProvider.get());
  }

  public static void injectCartModel(ConfirmCafeTask instance, OrderCartManager cartModel) {
    instance.cartModel = cartModel;
  }
}
