/*
 * Injects the past order service into a DeliveryCafeFetchTask under Dagger's MembersInjector
 * contract. The provider is kept from construction and queried on each injectMembers call. The
 * static injectPastOrderService does the one field write that both paths share.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PastOrderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryCafeFetchTask_MembersInjector implements MembersInjector<DeliveryCafeFetchTask> {
  private final Provider<PastOrderService> pastOrderServiceProvider;

  public DeliveryCafeFetchTask_MembersInjector(
      Provider<PastOrderService> pastOrderServiceProvider) {
    this.pastOrderServiceProvider = pastOrderServiceProvider;
  }

  public static MembersInjector<DeliveryCafeFetchTask> create(
      Provider<PastOrderService> pastOrderServiceProvider) {
    return new DeliveryCafeFetchTask_MembersInjector(pastOrderServiceProvider);
  }

  public static void injectPastOrderService(DeliveryCafeFetchTask instance,
      PastOrderService pastOrderService) {
    instance.pastOrderService = pastOrderService;
  }

  @Override
  public void injectMembers(DeliveryCafeFetchTask instance) {
    // The service comes from the provider at injection time, not when the injector is constructed.
    injectPastOrderService(instance, pastOrderServiceProvider.get());
  }
}
