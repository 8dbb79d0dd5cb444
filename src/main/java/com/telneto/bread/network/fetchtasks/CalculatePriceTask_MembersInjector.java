/*
 * Fills three fields of an existing CalculatePriceTask (its price service, account manager and
 * global config) from three DependencyProvider instances. A caller builds the injector once
 * through create or the constructor, then calls injectMembers on each task. The static inject
 * methods set a single field directly, without any provider.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CalculatePriceService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import app.auth2.AuthManager;

import inject.DependencyProvider;

public final class CalculatePriceTask_MembersInjector implements MembersInjector<CalculatePriceTask> {
  private final DependencyProvider calculatePriceServiceProvider;

  private final DependencyProvider telnetoAccountManagerProvider;

  private final DependencyProvider globalConfigModelProvider;

  public CalculatePriceTask_MembersInjector(DependencyProvider calculatePriceServiceProvider,
      DependencyProvider telnetoAccountManagerProvider,
      DependencyProvider globalConfigModelProvider) {
    this.calculatePriceServiceProvider = calculatePriceServiceProvider;
    this.telnetoAccountManagerProvider = telnetoAccountManagerProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<CalculatePriceTask> create(
      DependencyProvider calculatePriceServiceProvider,
      DependencyProvider telnetoAccountManagerProvider,
      DependencyProvider globalConfigModelProvider) {
    return new CalculatePriceTask_MembersInjector(calculatePriceServiceProvider, telnetoAccountManagerProvider, globalConfigModelProvider);
  }

  @Override
  public void injectMembers(CalculatePriceTask instance) {
    // Each get result is cast to its field's type, so a provider returning another type throws
    // ClassCastException here. Fields are set in order (service, account manager, config), so a
    // failure partway leaves the earlier fields already assigned.
    injectCalculatePriceService(instance, (CalculatePriceService) calculatePriceServiceProvider.get());
    injectTelnetoAccountManager(instance, (AuthManager) telnetoAccountManagerProvider.get());
    injectGlobalConfigModel(instance, (GlobalConfigModel) globalConfigModelProvider.get());
  }

  public static void injectCalculatePriceService(CalculatePriceTask instance,
      CalculatePriceService calculatePriceService) {
    instance.calculatePriceService = calculatePriceService;
  }

  public static void injectTelnetoAccountManager(CalculatePriceTask instance,
      AuthManager telnetoAccountManager) {
    instance.telnetoAccountManager = telnetoAccountManager;
  }

  public static void injectGlobalConfigModel(CalculatePriceTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
