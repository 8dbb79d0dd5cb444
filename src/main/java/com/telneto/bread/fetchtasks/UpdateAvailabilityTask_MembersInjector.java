/*
 * Sets the three helper fields of an UpdateAvailabilityTask: its availability resolver, menu model
 * and menu transition helper. injectMembers draws one object from each stored provider and casts
 * it to the field's type. The static setters do the assignment; the task's constructor also calls
 * them one by one, using objects taken from the AppComponent instead.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;

import dagger.MembersInjector;

import providers.ObjectProvider;

import cartitems.CartItemAvailabilityResolver;
import cartitems.MenuTransitionHelper;

public final class UpdateAvailabilityTask_MembersInjector implements MembersInjector<UpdateAvailabilityTask> {
  /**
   * The providers are held untyped; only the casts in injectMembers tie each provider to its
   * field.
   */
  private final ObjectProvider cartItemAvailabilityResolverProvider;

  private final ObjectProvider menuModelProvider;

  private final ObjectProvider menuTransitionHelperProvider;

  public UpdateAvailabilityTask_MembersInjector(
      ObjectProvider cartItemAvailabilityResolverProvider,
      ObjectProvider menuModelProvider, ObjectProvider menuTransitionHelperProvider) {
    this.cartItemAvailabilityResolverProvider = cartItemAvailabilityResolverProvider;
    this.menuModelProvider = menuModelProvider;
    this.menuTransitionHelperProvider = menuTransitionHelperProvider;
  }

  public static MembersInjector<UpdateAvailabilityTask> create(
      ObjectProvider cartItemAvailabilityResolverProvider,
      ObjectProvider menuModelProvider, ObjectProvider menuTransitionHelperProvider) {
    return new UpdateAvailabilityTask_MembersInjector(cartItemAvailabilityResolverProvider, menuModelProvider, menuTransitionHelperProvider);
  }

  /**
   * If this runs on a task built with its constructor, these assignments replace the helpers the
   * constructor already set.
   */
  @Override
  public void injectMembers(UpdateAvailabilityTask instance) {
    // A provider returning another type throws ClassCastException here, and the fields after this
    // one stay as they were.
    injectCartItemAvailabilityResolver(instance, (CartItemAvailabilityResolver) cartItemAvailabilityResolverProvider.get());
    injectMenuModel(instance, (MenuModel) menuModelProvider.get());
    injectMenuTransitionHelper(instance, (MenuTransitionHelper) menuTransitionHelperProvider.get());
  }

  /**
   * There are no checks, so null is stored as given; call() on the task would then fail when it
   * first uses the null helper.
   */
  public static void injectCartItemAvailabilityResolver(UpdateAvailabilityTask instance,
      CartItemAvailabilityResolver cartItemAvailabilityResolver) {
    instance.cartItemAvailabilityResolver = cartItemAvailabilityResolver;
  }

  public static void injectMenuModel(UpdateAvailabilityTask instance, MenuModel menuModel) {
    instance.menuModel = menuModel;
  }

  public static void injectMenuTransitionHelper(UpdateAvailabilityTask instance,
      MenuTransitionHelper menuTransitionHelper) {
    instance.menuTransitionHelper = menuTransitionHelper;
  }
}
