/*
 * Builds MenuCategoriesFetchTask instances for Dagger from two providers, one for the cafe id and
 * one for the MenuModel. get() unboxes the id and constructs the task. It then assigns menuModel
 * from menuModelProvider, which replaces the model the task's constructor already set.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuCategoriesFetchTask_Factory implements Factory<MenuCategoriesFetchTask> {
  public final Provider<Long> cafeIdProvider;

  public final Provider<MenuModel> menuModelProvider;

  public MenuCategoriesFetchTask_Factory(Provider<Long> cafeIdProvider, Provider<MenuModel> menuModelProvider) {
    this.cafeIdProvider = cafeIdProvider;
    this.menuModelProvider = menuModelProvider;
  }

  @Override
  public MenuCategoriesFetchTask get() {
    // longValue() unboxes the provided Long, so a null from cafeIdProvider throws a
    // NullPointerException here.
    MenuCategoriesFetchTask instance = newInstance(cafeIdProvider.get().longValue());
    MenuCategoriesFetchTask_MembersInjector.injectMenuModel(instance, menuModelProvider.get());
    return instance;
  }

  public static MenuCategoriesFetchTask_Factory create(Provider<Long> cafeIdProvider, Provider<MenuModel> menuModelProvider) {
    return new MenuCategoriesFetchTask_Factory(cafeIdProvider, menuModelProvider);
  }

  public static MenuCategoriesFetchTask newInstance(long cafeId) {
    return new MenuCategoriesFetchTask(cafeId);
  }
}
