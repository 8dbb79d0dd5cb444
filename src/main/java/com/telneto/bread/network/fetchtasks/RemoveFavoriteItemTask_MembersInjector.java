/*
 * Supplies a RemoveFavoriteItemTask with an AuthManager and a FavoritesService from two
 * LazyProviders. Unlike in the order notification injector, the AuthManager comes first here, both
 * in the constructor and create parameters and in injectMembers. Each value goes through its own
 * static setter, which is a single field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.FavoritesService;

import dagger.MembersInjector;

import app.auth2.AuthManager;

import inject.LazyProvider;

/**
 * Fills two fields on a RemoveFavoriteItemTask. The AuthManager is stored in a field named
 * telnetoAccountManager, which this class writes by that exact name.
 */
public final class RemoveFavoriteItemTask_MembersInjector implements MembersInjector<RemoveFavoriteItemTask> {
  private final LazyProvider<AuthManager> telnetoAccountManagerProvider;

  private final LazyProvider<FavoritesService> favoritesServiceProvider;

  public RemoveFavoriteItemTask_MembersInjector(
      LazyProvider<AuthManager> telnetoAccountManagerProvider,
      LazyProvider<FavoritesService> favoritesServiceProvider) {
    this.telnetoAccountManagerProvider = telnetoAccountManagerProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
  }

  /**
   * The parameters have distinct generic types, so passing them in the wrong order fails to
   * compile.
   */
  public static MembersInjector<RemoveFavoriteItemTask> create(
      LazyProvider<AuthManager> telnetoAccountManagerProvider,
      LazyProvider<FavoritesService> favoritesServiceProvider) {
    return new RemoveFavoriteItemTask_MembersInjector(telnetoAccountManagerProvider, favoritesServiceProvider);
  }

  @Override
  public void injectMembers(RemoveFavoriteItemTask instance) {
    // If the AuthManager get() throws, the favorites service is never fetched. If the favorites
    // get() throws, the AuthManager has already been stored.
    injectTelnetoAccountManager(instance, telnetoAccountManagerProvider.get());
    injectFavoritesService(instance, favoritesServiceProvider.get());
  }

  public static void injectTelnetoAccountManager(RemoveFavoriteItemTask instance,
      AuthManager telnetoAccountManager) {
    instance.telnetoAccountManager = telnetoAccountManager;
  }

  public static void injectFavoritesService(RemoveFavoriteItemTask instance,
      FavoritesService favoritesService) {
    instance.favoritesService = favoritesService;
  }
}
