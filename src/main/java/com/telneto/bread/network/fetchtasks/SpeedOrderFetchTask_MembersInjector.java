/*
 * Supplies the past order service to a SpeedOrderFetchTask under Dagger's MembersInjector
 * contract. The provider kept since construction is asked for a service on every injectMembers
 * call, and the static injectPastOrderService does the one field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PastOrderService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedOrderFetchTask_MembersInjector implements MembersInjector<SpeedOrderFetchTask> {
  private final Provider<PastOrderService> pastOrderServiceProvider;

  public SpeedOrderFetchTask_MembersInjector(Provider<PastOrderService> pastOrderServiceProvider) {
    this.pastOrderServiceProvider = pastOrderServiceProvider;
  }

  public static MembersInjector<SpeedOrderFetchTask> create(
      Provider<PastOrderService> pastOrderServiceProvider) {
    return new SpeedOrderFetchTask_MembersInjector(pastOrderServiceProvider);
  }

  public static void injectPastOrderService(SpeedOrderFetchTask instance,
      PastOrderService pastOrderService) {
    instance.pastOrderService = pastOrderService;
  }

  @Override
  public void injectMembers(SpeedOrderFetchTask instance) {
    // The provider is read at injection time, not when the injector is built.
    injectPastOrderService(instance, pastOrderServiceProvider.get());
  }
}
