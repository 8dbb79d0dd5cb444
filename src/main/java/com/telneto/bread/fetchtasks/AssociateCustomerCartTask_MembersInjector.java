/*
 * Sets the public cartManager field of an AssociateCustomerCartTask. injectMembers draws the value
 * from a stored provider, and the task's own constructor calls the static injectCartManager
 * directly.
 */
package com.telneto.bread.fetchtasks;

import dagger.MembersInjector;

import providers.ObjectProvider;

import com.telneto.bread.features.cart.CartManager;

public final class AssociateCustomerCartTask_MembersInjector implements MembersInjector<AssociateCustomerCartTask> {
  private final ObjectProvider cartManagerProvider;

  public AssociateCustomerCartTask_MembersInjector(ObjectProvider cartManagerProvider) {
    this.cartManagerProvider = cartManagerProvider;
  }

  public static MembersInjector<AssociateCustomerCartTask> create(ObjectProvider cartManagerProvider) {
    return new AssociateCustomerCartTask_MembersInjector(cartManagerProvider);
  }

  @Override
  public void injectMembers(AssociateCustomerCartTask instance) {
    // The provider is untyped, so its result is cast to CartManager; any other type throws
    // ClassCastException at injection time.
    injectCartManager(instance, (CartManager) cartManagerProvider.get());
  }

  /**
   * A plain field assignment with no null check; a later call replaces the earlier value.
   */
  public static void injectCartManager(AssociateCustomerCartTask instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }
}
