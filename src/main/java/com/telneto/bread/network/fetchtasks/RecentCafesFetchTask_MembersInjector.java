/*
 * Supplies the pastOrderService field of a RecentCafesFetchTask from a LazyProvider of
 * PastOrderService. Each injectMembers call resolves the provider once and hands the value to the
 * static setter, so injecting the same task twice overwrites the field with the second result.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PastOrderService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class RecentCafesFetchTask_MembersInjector implements MembersInjector<RecentCafesFetchTask> {
  private final LazyProvider<PastOrderService> pastOrderServiceProvider;

  public RecentCafesFetchTask_MembersInjector(
      LazyProvider<PastOrderService> pastOrderServiceProvider) {
    this.pastOrderServiceProvider = pastOrderServiceProvider;
  }

  public static MembersInjector<RecentCafesFetchTask> create(
      LazyProvider<PastOrderService> pastOrderServiceProvider) {
    return new RecentCafesFetchTask_MembersInjector(pastOrderServiceProvider);
  }

  @Override
  public void injectMembers(RecentCafesFetchTask instance) {
    injectPastOrderService(instance, pastOrderServiceProvider.get());
  }

  public static void injectPastOrderService(RecentCafesFetchTask instance,
      PastOrderService pastOrderService) {
    // The field cannot be private, since this class writes it directly.
    instance.pastOrderService = pastOrderService;
  }
}
