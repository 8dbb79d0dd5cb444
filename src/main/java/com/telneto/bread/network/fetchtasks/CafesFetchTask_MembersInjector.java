/*
 * Supplies the cafe service to a CafesFetchTask using Dagger's MembersInjector pattern. The
 * provider is read once per injectMembers call, and injectCafeService sets the field directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CafesFetchTask_MembersInjector implements MembersInjector<CafesFetchTask> {
  private final Provider<CafeService> cafeServiceProvider;

  public CafesFetchTask_MembersInjector(Provider<CafeService> cafeServiceProvider) {
    this.cafeServiceProvider = cafeServiceProvider;
  }

  public static MembersInjector<CafesFetchTask> create(Provider<CafeService> cafeServiceProvider) {
    return new CafesFetchTask_MembersInjector(cafeServiceProvider);
  }

  public static void injectCafeService(CafesFetchTask instance, CafeService cafeService) {
    instance.cafeService = cafeService;
  }

  @Override
  public void injectMembers(CafesFetchTask instance) {
    // Injecting again overwrites the field with the provider's current value.
    injectCafeService(instance, cafeServiceProvider.get());
  }
}
