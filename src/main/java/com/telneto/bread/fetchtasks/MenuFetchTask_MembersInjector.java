/*
 * Gives a MenuFetchTask its menuService and menuRepository from two providers held in final
 * fields. Each time injectMembers runs, it calls get on the service provider and then on the
 * repository provider, assigning each result in that order. The static injectMenuService and
 * injectMenuRepository each assign one field from a value the caller already holds, so one field
 * can be set without resolving the other.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.MenuService;

import com.telneto.bread.network.repositories.MenuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFetchTask_MembersInjector implements MembersInjector<MenuFetchTask> {
  private final Provider<MenuService> menuServiceProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  public MenuFetchTask_MembersInjector(Provider<MenuService> menuServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  public static MembersInjector<MenuFetchTask> create(Provider<MenuService> menuServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    return new MenuFetchTask_MembersInjector(menuServiceProvider, menuRepositoryProvider);
  }

  /**
   * If getting the repository fails, menuService has already been assigned.
   */
  @Override
  public void injectMembers(MenuFetchTask instance) {
    injectMenuService(instance, menuServiceProvider.get());
    injectMenuRepository(instance, menuRepositoryProvider.get());
  }

  public static void injectMenuService(MenuFetchTask instance, MenuService menuService) {
    instance.menuService = menuService;
  }

  public static void injectMenuRepository(MenuFetchTask instance,
      MenuRepository menuRepository) {
    instance.menuRepository = menuRepository;
  }
}
