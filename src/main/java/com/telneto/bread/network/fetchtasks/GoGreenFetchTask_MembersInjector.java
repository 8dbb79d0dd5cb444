/*
 * Hands a CafeService to a GoGreenFetchTask. injectMembers pulls one value from the stored
 * provider, and injectCafeService assigns it to the task's cafeService field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class GoGreenFetchTask_MembersInjector implements MembersInjector<GoGreenFetchTask> {
  private final LazyProvider<CafeService> cafeServiceProvider;

  /**
   * The provider is kept unchecked, so a null one surfaces only as a NullPointerException when
   * injectMembers runs.
   */
  public GoGreenFetchTask_MembersInjector(LazyProvider<CafeService> cafeServiceProvider) {
    this.cafeServiceProvider = cafeServiceProvider;
  }

  public static MembersInjector<GoGreenFetchTask> create(
      LazyProvider<CafeService> cafeServiceProvider) {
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
