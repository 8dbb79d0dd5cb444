/*
 * Sets the cartModel field of an UpdateFulfillmentTimeTask. injectMembers uses an object from the
 * stored LazyProvider, and the task's constructor calls the static injectCartModel directly.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateFulfillmentTimeTask_MembersInjector implements MembersInjector<UpdateFulfillmentTimeTask> {
  private final LazyProvider cartModelProvider;

  public UpdateFulfillmentTimeTask_MembersInjector(LazyProvider cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateFulfillmentTimeTask> create(
      LazyProvider cartModelProvider) {
    return new UpdateFulfillmentTimeTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateFulfillmentTimeTask instance) {
    // The provider result is untyped and is cast to CartModel here.
    injectCartModel(instance, (CartModel) cartModelProvider.get());
  }

  public static void injectCartModel(UpdateFulfillmentTimeTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
