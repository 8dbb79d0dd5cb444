/*
 * Injects a menu service and an exception builder into a SchedulesFetchTask in Dagger's
 * MembersInjector form. Both providers are captured at construction. injectMembers pulls one value
 * from each and writes them through the matching static helpers. Those helpers can also be called
 * alone, and setting one field leaves the other untouched.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;

import app.core.common.data.errors.ExceptionBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulesFetchTask_MembersInjector implements MembersInjector<SchedulesFetchTask> {
  private final Provider<MenuService> menuServiceProvider;

  /**
   * Source for the task's telnetoExceptionBuilder field, typed as the shared ExceptionBuilder.
   */
  private final Provider<ExceptionBuilder> telnetoExceptionBuilderProvider;

  public SchedulesFetchTask_MembersInjector(Provider<MenuService> menuServiceProvider,
      Provider<ExceptionBuilder> telnetoExceptionBuilderProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.telnetoExceptionBuilderProvider = telnetoExceptionBuilderProvider;
  }

  public static MembersInjector<SchedulesFetchTask> create(Provider<MenuService> menuServiceProvider,
      Provider<ExceptionBuilder> telnetoExceptionBuilderProvider) {
    return new SchedulesFetchTask_MembersInjector(menuServiceProvider, telnetoExceptionBuilderProvider);
  }

  public static void injectMenuService(SchedulesFetchTask instance, MenuService menuService) {
    instance.menuService = menuService;
  }

  public static void injectTelnetoExceptionBuilder(SchedulesFetchTask instance,
      ExceptionBuilder telnetoExceptionBuilder) {
    // This is a plain assignment with no null check.
    instance.telnetoExceptionBuilder = telnetoExceptionBuilder;
  }

  @Override
  public void injectMembers(SchedulesFetchTask instance) {
    // The menu service is set first, then the builder. Each provider is queried once per call, and
    // a repeat call replaces both fields.
    injectMenuService(instance, menuServiceProvider.get());
    injectTelnetoExceptionBuilder(instance, telnetoExceptionBuilderProvider.get());
  }
}
