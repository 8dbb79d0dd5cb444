/*
 * Sets the menuService field of a MessagesFetchTask. The injected type is MenuService, the same
 * service the menu and nutrition tasks receive. One get() per injectMembers call feeds the static
 * setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class MessagesFetchTask_MembersInjector implements MembersInjector<MessagesFetchTask> {
  private final LazyProvider<MenuService> menuServiceProvider;

  public MessagesFetchTask_MembersInjector(LazyProvider<MenuService> menuServiceProvider) {
    this.menuServiceProvider = menuServiceProvider;
  }

  public static MembersInjector<MessagesFetchTask> create(
      LazyProvider<MenuService> menuServiceProvider) {
    return new MessagesFetchTask_MembersInjector(menuServiceProvider);
  }

  @Override
  public void injectMembers(MessagesFetchTask instance) {
    injectMenuService(instance, menuServiceProvider.get());
  }

  public static void injectMenuService(MessagesFetchTask instance, MenuService menuService) {
    // A null instance throws NullPointerException, and the service is stored without a null check.
    instance.menuService = menuService;
  }
}
