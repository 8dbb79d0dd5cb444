/*
 * Supplies a PastOrdersFetchTask with its past-order service and its time source. The injector
 * holds one lazy provider per dependency. injectMembers pulls a value from each on every call,
 * service first and time source second, and passes them to the static setters. Those setters just
 * overwrite the task's fields and can be called on their own.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.PastOrderService;
import com.telneto.bread.network.utils.TimeProvider;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PastOrdersFetchTask_MembersInjector implements MembersInjector<PastOrdersFetchTask> {
  private final LazyProvider<PastOrderService> pastOrderServiceProvider;

  /**
   * This field shares the name timeProvider with the task field it fills, but it holds the
   * provider of a TimeProvider, not a TimeProvider itself.
   */
  private final LazyProvider<TimeProvider> timeProvider;

  public PastOrdersFetchTask_MembersInjector(
      LazyProvider<PastOrderService> pastOrderServiceProvider,
      LazyProvider<TimeProvider> timeProvider) {
    this.pastOrderServiceProvider = pastOrderServiceProvider;
    this.timeProvider = timeProvider;
  }

  public static MembersInjector<PastOrdersFetchTask> create(
      LazyProvider<PastOrderService> pastOrderServiceProvider,
      LazyProvider<TimeProvider> timeProvider) {
    return new PastOrdersFetchTask_MembersInjector(pastOrderServiceProvider, timeProvider);
  }

  @Override
  public void injectMembers(PastOrdersFetchTask instance) {
    injectPastOrderService(instance, pastOrderServiceProvider.get());
    injectTimeProvider(instance, timeProvider.get());
  }

  public static void injectPastOrderService(PastOrdersFetchTask instance,
      PastOrderService pastOrderService) {
    instance.pastOrderService = pastOrderService;
  }

  public static void injectTimeProvider(PastOrdersFetchTask instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
