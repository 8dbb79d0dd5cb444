/*
 * Supplies the MenuModel to a ComboCategoriesFetchTask. injectMembers takes one from the stored
 * provider and hands it to the static injectMenuModel, which writes the task's menuModel field.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.MenuModel;

import dagger.MembersInjector;

import providers.ObjectProvider;

public final class ComboCategoriesFetchTask_MembersInjector implements MembersInjector<ComboCategoriesFetchTask> {
  private final ObjectProvider menuModelProvider;

  public ComboCategoriesFetchTask_MembersInjector(ObjectProvider menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<ComboCategoriesFetchTask> create(ObjectProvider menuModelProvider) {
    return new ComboCategoriesFetchTask_MembersInjector(menuModelProvider);
  }

  @Override
  public void injectMembers(ComboCategoriesFetchTask instance) {
    // Each call asks the provider again and casts the untyped result to MenuModel.
    injectMenuModel(instance, (MenuModel) menuModelProvider.get());
  }

  public static void injectMenuModel(ComboCategoriesFetchTask instance, MenuModel menuModel) {
    instance.menuModel = menuModel;
  }
}
