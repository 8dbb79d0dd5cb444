/*
 * Sets the three injected fields of a FavoritesFetchTask: the availability manager, the favorites
 * service and the menu repository. Each field has its own LazyProvider. injectMembers fetches,
 * casts and assigns the three values in that order. The three static inject methods assign given
 * values directly, and the task's constructor calls them.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.FavoritesService;
import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import app.availability.CartAvailabilityManager;

import inject.LazyProvider;

public final class FavoritesFetchTask_MembersInjector implements MembersInjector<FavoritesFetchTask> {
  private final LazyProvider cartItemAvailabilityResolverProvider;

  private final LazyProvider favoritesServiceProvider;

  private final LazyProvider menuModelProvider;

  /**
   * The providers are untyped, so the order of the arguments is the only thing that ties each one
   * to its field. A swapped pair would fail later with a ClassCastException in injectMembers.
   */
  public FavoritesFetchTask_MembersInjector(LazyProvider cartItemAvailabilityResolverProvider,
      LazyProvider favoritesServiceProvider, LazyProvider menuModelProvider) {
    this.cartItemAvailabilityResolverProvider = cartItemAvailabilityResolverProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<FavoritesFetchTask> create(
      LazyProvider cartItemAvailabilityResolverProvider, LazyProvider favoritesServiceProvider,
      LazyProvider menuModelProvider) {
    return new FavoritesFetchTask_MembersInjector(cartItemAvailabilityResolverProvider, favoritesServiceProvider, menuModelProvider);
  }

  @Override
  public void injectMembers(FavoritesFetchTask instance) {
    // A failed cast stops injection and leaves this field and the fields after it unset.
    injectCartItemAvailabilityResolver(instance, (CartAvailabilityManager) cartItemAvailabilityResolverProvider.get());
    injectFavoritesService(instance, (FavoritesService) favoritesServiceProvider.get());
    injectMenuModel(instance, (OrderMenuRepository) menuModelProvider.get());
  }

  public static void injectCartItemAvailabilityResolver(FavoritesFetchTask instance,
      CartAvailabilityManager cartItemAvailabilityResolver) {
    instance.cartItemAvailabilityResolver = cartItemAvailabilityResolver;
  }

  public static void injectFavoritesService(FavoritesFetchTask instance,
      FavoritesService favoritesService) {
    instance.favoritesService = favoritesService;
  }

  public static void injectMenuModel(FavoritesFetchTask instance, OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }
}
