/*
 * Gives a PlacardDetailsFetchTask its menu repository: injectMembers asks the stored lazy provider
 * for a value each time it runs and assigns it through the static injectMenuModel setter. The
 * task's constructor calls that same setter directly with a repository taken from the app
 * component.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PlacardDetailsFetchTask_MembersInjector implements MembersInjector<PlacardDetailsFetchTask> {
  private final LazyProvider<OrderMenuRepository> menuModelProvider;

  public PlacardDetailsFetchTask_MembersInjector(
      LazyProvider<OrderMenuRepository> menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<PlacardDetailsFetchTask> create(
      LazyProvider<OrderMenuRepository> menuModelProvider) {
    return new PlacardDetailsFetchTask_MembersInjector(menuModelProvider);
  }

  @Override
  public void injectMembers(PlacardDetailsFetchTask instance) {
    injectMenuModel(instance, menuModelProvider.get());
  }

  public static void injectMenuModel(PlacardDetailsFetchTask instance,
      OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }
}
