/*
 * Sets the FavoritesLoader field of a FavoriteItemsFetchTask. injectMembers casts the held
 * LazyProvider's value and assigns it. The static injectFavoriteItemsModel assigns a given loader
 * directly, and the task's constructor uses that path.
 */
package com.telneto.bread.fetchtasks;

import dagger.MembersInjector;

import inject.LazyProvider;

import app.payment3.FavoritesLoader;

public final class FavoriteItemsFetchTask_MembersInjector implements MembersInjector<FavoriteItemsFetchTask> {
  private final LazyProvider favoriteItemsModelProvider;

  public FavoriteItemsFetchTask_MembersInjector(LazyProvider favoriteItemsModelProvider) {
    this.favoriteItemsModelProvider = favoriteItemsModelProvider;
  }

  public static MembersInjector<FavoriteItemsFetchTask> create(
      LazyProvider favoriteItemsModelProvider) {
    return new FavoriteItemsFetchTask_MembersInjector(favoriteItemsModelProvider);
  }

  @Override
  public void injectMembers(FavoriteItemsFetchTask instance) {
    // A value of any other type from the provider fails here with ClassCastException.
    injectFavoriteItemsModel(instance, (FavoritesLoader) favoriteItemsModelProvider.get());
  }

  public static void injectFavoriteItemsModel(FavoriteItemsFetchTask instance,
      FavoritesLoader favoriteItemsModel) {
    instance.favoriteItemsModel = favoriteItemsModel;
  }
}
