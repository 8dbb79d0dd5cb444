/*
 * Fills the cartModel field of an already constructed UpdateIsContactlessTask with a CartModel
 * taken from the provider.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.CartModel;

import dagger.MembersInjector;

import pi.CartModelProvider;

public final class UpdateIsContactlessTask_MembersInjector
    implements MembersInjector<UpdateIsContactlessTask> {
  private final CartModelProvider cartModelProvider;

  public UpdateIsContactlessTask_MembersInjector(CartModelProvider cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateIsContactlessTask> create(
      CartModelProvider cartModelProvider) {
    return new UpdateIsContactlessTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateIsContactlessTask instance) {
    // Calls the provider's get() on every injection and casts the result to CartModel before
    // storing it.
    injectCartModel(instance, (CartModel) cartModelProvider.get());
  }

  /**
   * Writes the given value straight into the field, even null, so callers can inject without the
   * provider.
   */
  public static void injectCartModel(UpdateIsContactlessTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
