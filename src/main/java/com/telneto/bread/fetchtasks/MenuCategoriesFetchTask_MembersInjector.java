/*
 * Assigns a MenuModel to a MenuCategoriesFetchTask's menuModel field. injectMembers takes a value
 * from the held provider on each call and delegates to the static injectMenuModel. The task's
 * constructor and its factory also call injectMenuModel directly.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuCategoriesFetchTask_MembersInjector implements MembersInjector<MenuCategoriesFetchTask> {
  public final Provider<MenuModel> menuModelProvider;

  public MenuCategoriesFetchTask_MembersInjector(Provider<MenuModel> menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  @Override
  public void injectMembers(MenuCategoriesFetchTask instance) {
    injectMenuModel(instance, menuModelProvider.get());
  }

  public static MembersInjector<MenuCategoriesFetchTask> create(Provider<MenuModel> menuModelProvider) {
    return new MenuCategoriesFetchTask_MembersInjector(menuModelProvider);
  }

  public static void injectMenuModel(MenuCategoriesFetchTask instance, MenuModel menuModel) {
    // This is a plain field write with no null check, and each later call replaces the model set
    // before it.
    instance.menuModel = menuModel;
  }
}
