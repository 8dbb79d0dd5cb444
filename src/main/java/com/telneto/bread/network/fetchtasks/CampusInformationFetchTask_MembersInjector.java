/*
 * Sets the CafeService of an already built CampusInformationFetchTask. Each injectMembers call
 * reads one value from the provider and writes it through the static injectCafeService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class CampusInformationFetchTask_MembersInjector
    implements
    MembersInjector<CampusInformationFetchTask> {
  private final LazyProvider<CafeService> cafeServiceProvider;

  /**
   * The parameter is named serviceProvider but is stored as cafeServiceProvider; create passes its
   * argument straight through.
   */
  public CampusInformationFetchTask_MembersInjector(LazyProvider<CafeService> serviceProvider) {
    this.cafeServiceProvider = serviceProvider;
  }

  public static MembersInjector<CampusInformationFetchTask> create(
      LazyProvider<CafeService> serviceProvider) {
    return new CampusInformationFetchTask_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CampusInformationFetchTask instance) {
    injectCafeService(instance, cafeServiceProvider.get());
  }

  public static void injectCafeService(
      CampusInformationFetchTask instance, CafeService cafeService) {
    instance.cafeService = cafeService;
  }
}
