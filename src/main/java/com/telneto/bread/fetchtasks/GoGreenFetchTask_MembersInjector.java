/*
 * Supplies a GoGreenFetchTask's cafeService field from a CafeService provider kept since
 * construction. Every injectMembers call calls get on that provider again and writes the result to
 * the field, replacing any earlier value. injectCafeService writes a given service directly.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoGreenFetchTask_MembersInjector implements MembersInjector<GoGreenFetchTask> {
  private final Provider<CafeService> cafeServiceProvider;

  public GoGreenFetchTask_MembersInjector(Provider<CafeService> cafeServiceProvider) {
    this.cafeServiceProvider = cafeServiceProvider;
  }

  public static MembersInjector<GoGreenFetchTask> create(Provider<CafeService> cafeServiceProvider) {
    return new GoGreenFetchTask_MembersInjector(cafeServiceProvider);
  }

  @Override
  public void injectMembers(GoGreenFetchTask instance) {
    injectCafeService(instance, cafeServiceProvider.get());
  }

  public static void injectCafeService(GoGreenFetchTask instance, CafeService cafeService) {
    instance.cafeService = cafeService;
  }
}
