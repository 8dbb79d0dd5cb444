/*
 * Assigns a MenuModel to a RecentCafeMenuFetchTask's menuModel field. injectMembers takes a value
 * from the provider given at creation and passes it to the static injectMenuModel. The task's own
 * constructor also calls injectMenuModel directly.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentCafeMenuFetchTask_MembersInjector implements MembersInjector<RecentCafeMenuFetchTask> {
  public final Provider<MenuModel> menuModelProvider;

  public RecentCafeMenuFetchTask_MembersInjector(Provider<MenuModel> menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  @Override
  public void injectMembers(RecentCafeMenuFetchTask instance) {
    injectMenuModel(instance, menuModelProvider.get());
  }

  public static MembersInjector<RecentCafeMenuFetchTask> create(Provider<MenuModel> menuModelProvider) {
    return new RecentCafeMenuFetchTask_MembersInjector(menuModelProvider);
  }

  public static void injectMenuModel(RecentCafeMenuFetchTask instance, MenuModel menuModel) {
    // The write overwrites whatever model the task already holds, including the one set in its
    // constructor.
    instance.menuModel = menuModel;
  }
}
