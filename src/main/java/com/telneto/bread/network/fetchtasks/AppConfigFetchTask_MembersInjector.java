/*
 * Gives an already constructed AppConfigFetchTask its AppConfigService. The injector keeps the
 * provider it was given through create or the constructor, and injectMembers reads it once and
 * forwards the value to injectAppConfigService, which assigns the task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AppConfigService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class AppConfigFetchTask_MembersInjector implements  MembersInjector<AppConfigFetchTask> {
  private final LazyProvider<AppConfigService> appConfigServiceProvider;

  public AppConfigFetchTask_MembersInjector(LazyProvider<AppConfigService> appConfigServiceProvider) {
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  public static MembersInjector<AppConfigFetchTask> create(LazyProvider<AppConfigService> appConfigServiceProvider) {
    return new AppConfigFetchTask_MembersInjector(appConfigServiceProvider);
  }

  @Override
  public void injectMembers(AppConfigFetchTask instance) {
    injectAppConfigService(instance, appConfigServiceProvider.get());
  }

  public static void injectAppConfigService(AppConfigFetchTask instance,
      AppConfigService appConfigService) {
    // This is a direct assignment with no null check, and it only compiles while the task's field
    // is not private.
    instance.appConfigService = appConfigService;
  }
}
