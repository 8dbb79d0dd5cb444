/*
 * Fills the favoriteCafeService field of a FavoriteCafesFetchTask. create and the constructor both
 * capture one LazyProvider, and each injectMembers call asks it for a value once and passes that
 * value to the static setter. Callers may also use the setter directly with a service they built
 * themselves.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.FavoriteCafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class FavoriteCafesFetchTask_MembersInjector implements MembersInjector<FavoriteCafesFetchTask> {
  private final LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider;

  public FavoriteCafesFetchTask_MembersInjector(
      LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    this.favoriteCafeServiceProvider = favoriteCafeServiceProvider;
  }

  public static MembersInjector<FavoriteCafesFetchTask> create(
      LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    return new FavoriteCafesFetchTask_MembersInjector(favoriteCafeServiceProvider);
  }

  @Override
  public void injectMembers(FavoriteCafesFetchTask instance) {
    injectFavoriteCafeService(instance, favoriteCafeServiceProvider.get());
  }

  public static void injectFavoriteCafeService(FavoriteCafesFetchTask instance,
      FavoriteCafeService favoriteCafeService) {
    // A null instance throws NullPointerException here, while a null service is stored as is.
    instance.favoriteCafeService = favoriteCafeService;
  }
}
