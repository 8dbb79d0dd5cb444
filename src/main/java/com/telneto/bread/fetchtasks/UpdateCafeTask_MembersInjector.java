/*
 * Dagger MembersInjector that fills UpdateCafeTask's public cartModel field. injectMembers takes a
 * value from the provider on every call and passes it to the static injectCartModel, which can
 * also set the field directly without a provider.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.models.CartModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCafeTask_MembersInjector
    implements MembersInjector<UpdateCafeTask> {
  private final Provider<CartModel> cartModelProvider;

  public UpdateCafeTask_MembersInjector(Provider<CartModel> cartModelProvider) {
    this.cartModelProvider = cartModelProvider;
  }

  public static MembersInjector<UpdateCafeTask> create(Provider<CartModel> cartModelProvider) {
      return new UpdateCafeTask_MembersInjector(cartModelProvider);
  }

  @Override
  public void injectMembers(UpdateCafeTask instance) {
    // A new get per injection; whether the tasks share one CartModel depends on how the provider's
    // binding is scoped.
    injectCartModel(instance, cartModelProvider.get());
  }

  public static void injectCartModel(UpdateCafeTask instance, CartModel cartModel) {
    instance.cartModel = cartModel;
  }
}
