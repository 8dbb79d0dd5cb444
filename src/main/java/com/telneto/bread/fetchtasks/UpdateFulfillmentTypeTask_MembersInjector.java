/*
 * Dagger MembersInjector that fills UpdateFulfillmentTypeTask's public cartModel field.
 * injectMembers takes a value from the stored provider on every call and passes it to the static
 * injectCartModel, which can also set the field directly when a CartModel is already at hand.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.models.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateFulfillmentTypeTask_MembersInjector
    implements MembersInjector<UpdateFulfillmentTypeTask> {
  private final Provider<CartModel> cartModelProvider;

  public UpdateFulfillmentTypeTask_MembersInjector(Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateFulfillmentTypeTask> create(Provider<CartModel> cartModelProvider) {
      return new UpdateFulfillmentTypeTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateFulfillmentTypeTask instance) {
    // A new get per injection; whether tasks share one CartModel depends on the scope of the
    // provider's binding.
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartModel(UpdateFulfillmentTypeTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
