/*
 * Supplies a NutritionAndPriceFetchTask with a MenuService, held in a field named just service,
 * and a GlobalConfigModel. create and the constructor take the two LazyProviders in that order.
 * injectMembers resolves them in the same order, with one get() each, and passes the values to
 * injectService and injectGlobalConfigModel.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.MenuService;
import com.telneto.bread.network.utils.GlobalConfigModel;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class NutritionAndPriceFetchTask_MembersInjector implements MembersInjector<NutritionAndPriceFetchTask> {
  private final LazyProvider<MenuService> serviceProvider;

  private final LazyProvider<GlobalConfigModel> globalConfigModelProvider;

  public NutritionAndPriceFetchTask_MembersInjector(LazyProvider<MenuService> serviceProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    this.serviceProvider = serviceProvider;
    this.globalConfigModelProvider = globalConfigModelProvider;
  }

  public static MembersInjector<NutritionAndPriceFetchTask> create(
      LazyProvider<MenuService> serviceProvider,
      LazyProvider<GlobalConfigModel> globalConfigModelProvider) {
    return new NutritionAndPriceFetchTask_MembersInjector(serviceProvider, globalConfigModelProvider);
  }

  @Override
  public void injectMembers(NutritionAndPriceFetchTask instance) {
    // If the service get() throws, the config field is left untouched. If the config get() throws,
    // service has already been set.
    injectService(instance, serviceProvider.get());
    injectGlobalConfigModel(instance, globalConfigModelProvider.get());
  }

  public static void injectService(NutritionAndPriceFetchTask instance, MenuService service) {
    instance.service = service;
  }

  public static void injectGlobalConfigModel(NutritionAndPriceFetchTask instance,
      GlobalConfigModel globalConfigModel) {
    instance.globalConfigModel = globalConfigModel;
  }
}
