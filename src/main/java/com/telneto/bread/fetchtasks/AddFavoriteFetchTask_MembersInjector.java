/*
 * Sets the FavoritesLoader field of an AddFavoriteFetchTask. injectMembers takes the value from
 * the held LazyProvider and casts it. The static injectFavoriteItemsModel assigns a given loader
 * directly, and the task's constructor uses that path.
 */
package com.telneto.bread.fetchtasks;

import app.payment3.FavoritesLoader;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class AddFavoriteFetchTask_MembersInjector implements MembersInjector<AddFavoriteFetchTask> {
  private final LazyProvider favoriteItemsModelProvider;

  public AddFavoriteFetchTask_MembersInjector(LazyProvider favoriteItemsModelProvider) {
    this.favoriteItemsModelProvider = favoriteItemsModelProvider;
  }

  public static MembersInjector<AddFavoriteFetchTask> create(
      LazyProvider favoriteItemsModelProvider) {
    return new AddFavoriteFetchTask_MembersInjector(favoriteItemsModelProvider);
  }

  @Override
  public void injectMembers(AddFavoriteFetchTask instance) {
    // The provider is untyped, so a value of any other type fails here with ClassCastException.
    injectFavoriteItemsModel(instance, (FavoritesLoader) favoriteItemsModelProvider.get());
  }

  public static void injectFavoriteItemsModel(AddFavoriteFetchTask instance,
      FavoritesLoader favoriteItemsModel) {
    instance.favoriteItemsModel = favoriteItemsModel;
  }
}
