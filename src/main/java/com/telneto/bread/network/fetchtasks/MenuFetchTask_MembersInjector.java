/*
 * Fills three fields of a MenuFetchTask: a MenuService, a MenuRepository and a GlobalConfigModel,
 * each from its own LazyProvider. The constructor and create take the providers in that fixed
 * order, and injectMembers visits them in the same order. For each one it calls get() and passes
 * the value to the matching static setter. Each setter is a single field write, usable on its own
 * when only one dependency needs replacing.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.repositories.MenuRepository;
import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MenuFetchTask_MembersInjector implements MembersInjector<MenuFetchTask> {
  private final LazyProvider<MenuService> menuServiceProvider;

  private final LazyProvider<MenuRepository> menuRepositoryProvider;

  private final LazyProvider<GlobalConfigModel> globalConfigModelProvider;

  /**
   * The three parameters have distinct generic types, so passing them in the wrong order is a
   * compile error rather than a silent mix-up.
   */
  public MenuFetchTask_MembersInjector(LazyProvider<MenuService> menuServiceProvider,
      LazyProvider<MenuRepository> menuRepositoryProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  public static MembersInjector<MenuFetchTask> create(LazyProvider<MenuService> menuServiceProvider,
      LazyProvider<MenuRepository> menuRepositoryProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    return new MenuFetchTask_MembersInjector(menuServiceProvider, menuRepositoryProvider, globalConfigModelProvider);
  }

  @Override
  public void injectMembers(MenuFetchTask instance) {
    // If a later get() throws, the fields set before it stay set, so a task can end up with the
    // menu service but no repository or config.
    injectMenuService(instance, menuServiceProvider.get());
    injectMenuRepository(instance, menuRepositoryProvider.get());
    injectGlobalConfigModel(instance, globalConfigModelProvider.get());
  }

  public static void injectMenuService(MenuFetchTask instance, MenuService menuService) {
    instance.menuService = menuService;
  }

  public static void injectMenuRepository(MenuFetchTask instance, MenuRepository menuRepository) {
    instance.menuRepository = menuRepository;
  }

  public static void injectGlobalConfigModel(MenuFetchTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
