/*
 * Fills the cafe service and cafes model fields of a CafeHoursFetchTask in Dagger's
 * MembersInjector style. Both providers are kept from construction and asked for a value on every
 * injectMembers call. The two static inject methods let other code set one field at a time without
 * building an injector.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import com.telneto.bread.network.models.CafesModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CafeHoursFetchTask_MembersInjector implements MembersInjector<CafeHoursFetchTask> {
  private final Provider<CafeService> cafeServiceProvider;

  private final Provider<CafesModel> cafesModelProvider;

  public CafeHoursFetchTask_MembersInjector(Provider<CafeService> cafeServiceProvider,
      Provider<CafesModel> cafesModelProvider) {
    this.cafeServiceProvider = cafeServiceProvider;
    this.cafesModelProvider = cafesModelProvider;
  }

  public static MembersInjector<CafeHoursFetchTask> create(Provider<CafeService> cafeServiceProvider,
      Provider<CafesModel> cafesModelProvider) {
    return new CafeHoursFetchTask_MembersInjector(cafeServiceProvider, cafesModelProvider);
  }

  public static void injectCafeService(CafeHoursFetchTask instance, CafeService cafeService) {
    instance.cafeService = cafeService;
  }

  public static void injectCafesModel(CafeHoursFetchTask instance, CafesModel cafesModel) {
    instance.cafesModel = cafesModel;
  }

  @Override
  public void injectMembers(CafeHoursFetchTask instance) {
    // Each call queries both providers again, so injecting the same task twice replaces both
    // fields with the providers' current values.
    injectCafeService(instance, cafeServiceProvider.get());
    injectCafesModel(instance, cafesModelProvider.get());
  }
}
