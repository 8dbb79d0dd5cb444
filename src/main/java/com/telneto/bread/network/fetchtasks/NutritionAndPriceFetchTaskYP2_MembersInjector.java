/*
 * Sets the menuService field on a NutritionAndPriceFetchTaskYP2. It either draws the service from
 * a stored Provider in injectMembers or takes one passed in through the static setter. The task's
 * own constructor uses the static setter directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionAndPriceFetchTaskYP2_MembersInjector implements MembersInjector<NutritionAndPriceFetchTaskYP2> {
  private final Provider<MenuService> menuServiceProvider;

  public NutritionAndPriceFetchTaskYP2_MembersInjector(Provider<MenuService> menuServiceProvider) {
    this.menuServiceProvider = menuServiceProvider;
  }

  public static MembersInjector<NutritionAndPriceFetchTaskYP2> create(
      Provider<MenuService> menuServiceProvider) {
    return new NutritionAndPriceFetchTaskYP2_MembersInjector(menuServiceProvider);
  }

  @Override
  public void injectMembers(NutritionAndPriceFetchTaskYP2 instance) {
    // A new get() call is made for each instance injected.
    injectMenuService(instance, menuServiceProvider.get());
  }

  public static void injectMenuService(NutritionAndPriceFetchTaskYP2 instance,
      MenuService menuService) {
    // This is the method the task's constructor calls with a service taken from ComponentHolder.
    instance.menuService = menuService;
  }
}
