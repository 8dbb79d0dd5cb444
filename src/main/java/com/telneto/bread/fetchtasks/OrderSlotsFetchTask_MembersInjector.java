/*
 * Assigns a CafeService to an OrderSlotsFetchTask: create or the constructor stores one lazy
 * provider, and injectMembers reads a value from it on every call and hands it to the static
 * injectCafeService setter, which callers can also use directly when they already hold a service.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class OrderSlotsFetchTask_MembersInjector implements MembersInjector<OrderSlotsFetchTask> {
  private final LazyProvider<CafeService> cafeServiceProvider;

  public OrderSlotsFetchTask_MembersInjector(LazyProvider<CafeService> cafeServiceProvider) {
    this.cafeServiceProvider = cafeServiceProvider;
  }

  public static MembersInjector<OrderSlotsFetchTask> create(
      LazyProvider<CafeService> cafeServiceProvider) {
    return new OrderSlotsFetchTask_MembersInjector(cafeServiceProvider);
  }

  @Override
  public void injectMembers(OrderSlotsFetchTask instance) {
    injectCafeService(instance, cafeServiceProvider.get());
  }

  public static void injectCafeService(OrderSlotsFetchTask instance, CafeService cafeService) {
    instance.cafeService = cafeService;
  }
}
