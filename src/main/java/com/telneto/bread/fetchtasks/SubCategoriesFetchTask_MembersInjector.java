/*
 * Assigns the menu repository field of a SubCategoriesFetchTask: the stored lazy provider is read
 * on each injectMembers call and its value passed to the static injectMenuModel setter. That
 * setter overwrites the field and can also be used directly with a repository the caller already
 * holds.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.order.OrderMenuRepository;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SubCategoriesFetchTask_MembersInjector implements MembersInjector<SubCategoriesFetchTask> {
  private final LazyProvider<OrderMenuRepository> menuModelProvider;

  public SubCategoriesFetchTask_MembersInjector(LazyProvider<OrderMenuRepository> menuModelProvider) {
    this.menuModelProvider = menuModelProvider;
  }

  public static MembersInjector<SubCategoriesFetchTask> create(
      LazyProvider<OrderMenuRepository> menuModelProvider) {
    return new SubCategoriesFetchTask_MembersInjector(menuModelProvider);
  }

  @Override
  public void injectMembers(SubCategoriesFetchTask instance) {
    injectMenuModel(instance, menuModelProvider.get());
  }

  public static void injectMenuModel(SubCategoriesFetchTask instance,
      OrderMenuRepository menuModel) {
    instance.menuModel = menuModel;
  }
}
