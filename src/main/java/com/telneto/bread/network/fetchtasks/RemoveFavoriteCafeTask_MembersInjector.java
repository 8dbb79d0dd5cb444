/*
 * Sets the favoriteCafeService field of a RemoveFavoriteCafeTask. It uses the same
 * FavoriteCafeService type that the FavoriteCafesFetchTask injector supplies, but from its own
 * provider. injectMembers resolves that provider once per call and passes the value to the static
 * setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.FavoriteCafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class RemoveFavoriteCafeTask_MembersInjector implements MembersInjector<RemoveFavoriteCafeTask> {
  private final LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider;

  public RemoveFavoriteCafeTask_MembersInjector(
      LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    this.favoriteCafeServiceProvider = favoriteCafeServiceProvider;
  }

  public static MembersInjector<RemoveFavoriteCafeTask> create(
      LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    return new RemoveFavoriteCafeTask_MembersInjector(favoriteCafeServiceProvider);
  }

  @Override
  public void injectMembers(RemoveFavoriteCafeTask instance) {
    // An exception from get() propagates out before the assignment, so the field keeps its earlier
    // value.
    injectFavoriteCafeService(instance, favoriteCafeServiceProvider.get());
  }

  public static void injectFavoriteCafeService(RemoveFavoriteCafeTask instance,
      FavoriteCafeService favoriteCafeService) {
    instance.favoriteCafeService = favoriteCafeService;
  }
}
