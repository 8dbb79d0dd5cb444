/*
 * Fills the four dependency fields of a FavoriteItemsTransitionTask from Dagger providers. The
 * providers are only stored at construction, and nothing is resolved until injectMembers runs.
 * Each call then takes one value from each provider and passes it to the matching static setter.
 * The static setters can also be called directly with ready values, bypassing the providers.
 */
package com.telneto.bread.fetchtasks;

import dagger.MembersInjector;

import javax.inject.Provider;

import wi.CartItemAvailabilityResolver;
import wi.MenuTransitionHelper;

import zh.CurrentCafeModel;
import zh.MenuModel;

public final class FavoriteItemsTransitionTask_MembersInjector implements MembersInjector<FavoriteItemsTransitionTask> {
  /**
   * The provider fields are final and set once in the constructor, and they are read only inside
   * injectMembers.
   */
  private final Provider<CartItemAvailabilityResolver> cartItemAvailabilityResolverProvider;

  private final Provider<CurrentCafeModel> currentCafeModelProvider;

  private final Provider<MenuTransitionHelper> menuTransitionHelperProvider;

  private final Provider<MenuModel> menuModelProvider;

  public FavoriteItemsTransitionTask_MembersInjector(
      Provider<CartItemAvailabilityResolver> cartItemAvailabilityResolverProvider,
      Provider<CurrentCafeModel> currentCafeModelProvider,
      Provider<MenuTransitionHelper> menuTransitionHelperProvider,
      Provider<MenuModel> menuModelProvider) {
    this.cartItemAvailabilityResolverProvider = cartItemAvailabilityResolverProvider;
    this.currentCafeModelProvider = currentCafeModelProvider;
    this.menuTransitionHelperProvider = menuTransitionHelperProvider;
    this.menuModelProvider = menuModelProvider;
  }

  @Override
  public void injectMembers(FavoriteItemsTransitionTask instance) {
    // Each provider's get() is called once per injection, in the order resolver, cafe model,
    // transition helper, menu model. A provider that returns fresh objects therefore gives every
    // injected task its own instances.
    injectCartItemAvailabilityResolver(instance, cartItemAvailabilityResolverProvider.get());
    injectCurrentCafeModel(instance, currentCafeModelProvider.get());
    injectMenuTransitionHelper(instance, menuTransitionHelperProvider.get());
    injectMenuModel(instance, menuModelProvider.get());
  }

  /**
   * The factory builds the same injector as the constructor, with the four providers in the same
   * order.
   */
  public static MembersInjector<FavoriteItemsTransitionTask> create(
      Provider<CartItemAvailabilityResolver> cartItemAvailabilityResolverProvider,
      Provider<CurrentCafeModel> currentCafeModelProvider,
      Provider<MenuTransitionHelper> menuTransitionHelperProvider,
      Provider<MenuModel> menuModelProvider) {
    return new FavoriteItemsTransitionTask_MembersInjector(cartItemAvailabilityResolverProvider, currentCafeModelProvider, menuTransitionHelperProvider, menuModelProvider);
  }

  /**
   * The setters write the task's fields directly, which needs those fields to be visible within
   * this package. No null check is made, so a null value is stored as given.
   */
  public static void injectCartItemAvailabilityResolver(FavoriteItemsTransitionTask instance,
      CartItemAvailabilityResolver cartItemAvailabilityResolver) {
    instance.cartItemAvailabilityResolver = cartItemAvailabilityResolver;
  }

  public static void injectCurrentCafeModel(FavoriteItemsTransitionTask instance,
      CurrentCafeModel currentCafeModel) {
    instance.currentCafeModel = currentCafeModel;
  }

  public static void injectMenuTransitionHelper(FavoriteItemsTransitionTask instance,
      MenuTransitionHelper menuTransitionHelper) {
    instance.menuTransitionHelper = menuTransitionHelper;
  }

  public static void injectMenuModel(FavoriteItemsTransitionTask instance, MenuModel menuModel) {
    instance.menuModel = menuModel;
  }
}
