/*
 * Injects a menu service and an exception builder into a StockoutsFetchTask in Dagger's
 * MembersInjector style. Both providers are stored at construction and each is read once per
 * injectMembers call. The static helpers each write one field, so code holding ready values can
 * set either without an injector.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;

import app.core.common.data.errors.ExceptionBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockoutsFetchTask_MembersInjector implements MembersInjector<StockoutsFetchTask> {
  private final Provider<MenuService> menuServiceProvider;

  /**
   * Feeds the task's telnetoExceptionBuilder field with the shared ExceptionBuilder type.
   */
  private final Provider<ExceptionBuilder> telnetoExceptionBuilderProvider;

  public StockoutsFetchTask_MembersInjector(Provider<MenuService> menuServiceProvider,
      Provider<ExceptionBuilder> telnetoExceptionBuilderProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.telnetoExceptionBuilderProvider = telnetoExceptionBuilderProvider;
  }

  public static MembersInjector<StockoutsFetchTask> create(Provider<MenuService> menuServiceProvider,
      Provider<ExceptionBuilder> telnetoExceptionBuilderProvider) {
    return new StockoutsFetchTask_MembersInjector(menuServiceProvider, telnetoExceptionBuilderProvider);
  }

  public static void injectMenuService(StockoutsFetchTask instance, MenuService menuService) {
    instance.menuService = menuService;
  }

  public static void injectTelnetoExceptionBuilder(StockoutsFetchTask instance,
      ExceptionBuilder telnetoExceptionBuilder) {
    // This assignment has no null check and leaves the menu service field as it was.
    instance.telnetoExceptionBuilder = telnetoExceptionBuilder;
  }

  @Override
  public void injectMembers(StockoutsFetchTask instance) {
    // Both fields are refreshed from their providers on every call, menu service first.
    injectMenuService(instance, menuServiceProvider.get());
    injectTelnetoExceptionBuilder(instance, telnetoExceptionBuilderProvider.get());
  }
}
