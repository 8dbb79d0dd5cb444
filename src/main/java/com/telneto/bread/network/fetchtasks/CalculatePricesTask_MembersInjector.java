/*
 * Provides the CalculatePriceService of a CalculatePricesTask once the task exists. injectMembers
 * pulls one service from the stored provider and passes it to injectCalculatePriceService, whose
 * direct field write can also be used without an injector instance.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CalculatePriceService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class CalculatePricesTask_MembersInjector implements  MembersInjector<CalculatePricesTask> {
  private final LazyProvider<CalculatePriceService> calculatePriceServiceProvider;

  public CalculatePricesTask_MembersInjector(
      LazyProvider<CalculatePriceService> calculatePriceServiceProvider) {
    this.calculatePriceServiceProvider = calculatePriceServiceProvider;
  }

  public static MembersInjector<CalculatePricesTask> create(
      LazyProvider<CalculatePriceService> calculatePriceServiceProvider) {
    return new CalculatePricesTask_MembersInjector(calculatePriceServiceProvider);
  }

  @Override
  public void injectMembers(CalculatePricesTask instance) {
    // The provider is read here rather than in the constructor, so building the injector does not
    // yet obtain a service.
    injectCalculatePriceService(instance, calculatePriceServiceProvider.get());
  }

  public static void injectCalculatePriceService(CalculatePricesTask instance,
      CalculatePriceService calculatePriceService) {
    instance.calculatePriceService = calculatePriceService;
  }
}
