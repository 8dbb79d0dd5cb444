/*
 * Fills two fields of an already built DynamicPricingRulesTask: a MenuService stored in the field
 * named service, and the GlobalConfigModel. injectMembers reads each provider once, menu service
 * first, and hands the values to the matching static setters, which can also be used on their own.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DynamicPricingRulesTask_MembersInjector implements  MembersInjector<DynamicPricingRulesTask> {
  private final LazyProvider<MenuService> serviceProvider;

  private final LazyProvider<GlobalConfigModel> globalConfigModelProvider;

  public DynamicPricingRulesTask_MembersInjector(LazyProvider<MenuService> serviceProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    this.serviceProvider = serviceProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  public static MembersInjector<DynamicPricingRulesTask> create(
      LazyProvider<MenuService> serviceProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    return new DynamicPricingRulesTask_MembersInjector(serviceProvider, globalConfigModelProvider);
  }

  @Override
  public void injectMembers(DynamicPricingRulesTask instance) {
    // If the config model's get() throws, the task's service field has already been replaced while
    // globalConfigModel keeps its previous value.
    injectService(instance, serviceProvider.get());
    injectGlobalConfigModel(instance, globalConfigModelProvider.get());
  }

  /**
   * The setter is named injectService after the field, not after its MenuService type.
   */
  public static void injectService(DynamicPricingRulesTask instance, MenuService service) {
    instance.service = service;
  }

  public static void injectGlobalConfigModel(DynamicPricingRulesTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
