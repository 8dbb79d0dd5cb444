/*
 * Sets both injected fields of a StockoutFetchTask, menuService and scheduleAndStockoutModel. Each
 * value comes from its own Provider. injectMembers draws one value from each provider and hands it
 * to the matching static setter. The two setters are independent, so code holding instances can
 * call either alone.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.h.ScheduleAndStockoutModel;
import com.telneto.bread.network.services.MenuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockoutFetchTask_MembersInjector implements MembersInjector<StockoutFetchTask> {
  /**
   * Supplies the service that StockoutFetchTask uses for its network request on a cache miss.
   */
  private final Provider<MenuService> menuServiceProvider;

  /**
   * Supplies the cache that StockoutFetchTask both checks and writes.
   */
  private final Provider<ScheduleAndStockoutModel> scheduleAndStockoutModelProvider;

  public StockoutFetchTask_MembersInjector(Provider<MenuService> menuServiceProvider,
      Provider<ScheduleAndStockoutModel> scheduleAndStockoutModelProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.scheduleAndStockoutModelProvider = scheduleAndStockoutModelProvider;
  }

  public static MembersInjector<StockoutFetchTask> create(
      Provider<MenuService> menuServiceProvider,
      Provider<ScheduleAndStockoutModel> scheduleAndStockoutModelProvider) {
    return new StockoutFetchTask_MembersInjector(menuServiceProvider, scheduleAndStockoutModelProvider);
  }

  @Override
  public void injectMembers(StockoutFetchTask instance) {
    // The two assignments touch separate fields, so their order does not affect the result. Both
    // must run before the task's call() uses either field.
    injectMenuService(instance, menuServiceProvider.get());
    injectScheduleAndStockoutModel(instance, scheduleAndStockoutModelProvider.get());
  }

  public static void injectMenuService(StockoutFetchTask instance, MenuService menuService) {
    instance.menuService = menuService;
  }

  public static void injectScheduleAndStockoutModel(StockoutFetchTask instance,
      ScheduleAndStockoutModel scheduleAndStockoutModel) {
    // A task whose model is shared with other tasks sees their saves, because call() reads and
    // writes the model rather than its own copy.
    instance.scheduleAndStockoutModel = scheduleAndStockoutModel;
  }
}
