/*
 * Sets the OrderMenuRepository field of a MenuComboFetchTask. injectMembers casts the held
 * LazyProvider's value and assigns it. The static injectMenuModel assigns a given repository
 * directly, and the task's constructor uses that path.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MenuComboFetchTask_MembersInjector implements MembersInjector<MenuComboFetchTask> {
  private final LazyProvider menuModelProvider;

  public MenuComboFetchTask_MembersInjector(LazyProvider menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<MenuComboFetchTask> create(LazyProvider menuModelProvider) {
    return new MenuComboFetchTask_MembersInjector(menuModelProvider);
  }

  @Override
  public void injectMembers(MenuComboFetchTask instance) {
    // A value of any other type from the provider fails here with ClassCastException.
    injectMenuModel(instance, (OrderMenuRepository) menuModelProvider.get());
  }

  public static void injectMenuModel(MenuComboFetchTask instance, OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }
}
