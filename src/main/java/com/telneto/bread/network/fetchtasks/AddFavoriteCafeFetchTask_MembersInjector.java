/*
 * Sets the FavoriteCafeService field on an already built AddFavoriteCafeFetchTask. injectMembers
 * takes one value from the stored provider and passes it to injectFavoriteCafeService, which other
 * code can also call directly with a service it already holds.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.FavoriteCafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class AddFavoriteCafeFetchTask_MembersInjector implements  MembersInjector<AddFavoriteCafeFetchTask> {
  private final LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider;

  public AddFavoriteCafeFetchTask_MembersInjector(LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    this.favoriteCafeServiceProvider = favoriteCafeServiceProvider;
  }

  public static MembersInjector<AddFavoriteCafeFetchTask> create(LazyProvider<FavoriteCafeService> favoriteCafeServiceProvider) {
    return new AddFavoriteCafeFetchTask_MembersInjector(favoriteCafeServiceProvider);
  }

  @Override
  public void injectMembers(AddFavoriteCafeFetchTask instance) {
    injectFavoriteCafeService(instance, favoriteCafeServiceProvider.get());
  }

  public static void injectFavoriteCafeService(AddFavoriteCafeFetchTask instance,
      FavoriteCafeService favoriteCafeService) {
    // The field is assigned directly from this package, so the task's field must not be private;
    // there is no null check, and a null service is stored as given.
    instance.favoriteCafeService = favoriteCafeService;
  }
}
