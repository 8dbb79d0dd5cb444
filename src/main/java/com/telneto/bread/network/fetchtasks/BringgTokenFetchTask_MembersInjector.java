/*
 * Assigns a BringgService to a BringgTokenFetchTask's bringgService field. The provider is fixed
 * when the injector is created. Each injectMembers call asks the provider for a service and
 * forwards it to the static injectBringgService, which can also be called directly with any
 * service.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.BringgService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringgTokenFetchTask_MembersInjector implements MembersInjector<BringgTokenFetchTask> {
  public final Provider<BringgService> bringgServiceProvider;

  public BringgTokenFetchTask_MembersInjector(Provider<BringgService> bringgServiceProvider) {
    this.bringgServiceProvider = bringgServiceProvider;
  }

  @Override
  public void injectMembers(BringgTokenFetchTask instance) {
    injectBringgService(instance, bringgServiceProvider.get());
  }

  public static MembersInjector<BringgTokenFetchTask> create(Provider<BringgService> bringgServiceProvider) {
    return new BringgTokenFetchTask_MembersInjector(bringgServiceProvider);
  }

  public static void injectBringgService(BringgTokenFetchTask instance, BringgService bringgService) {
    // The write has no null check and replaces any service set earlier.
    instance.bringgService = bringgService;
  }
}
