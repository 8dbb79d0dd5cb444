/*
 * Assigns a BringgService to an ETAFetchTask's bringgService field. injectMembers takes a service
 * from the stored provider on every call, so each injected task gets whatever that provider
 * returns at that moment. The static injectBringgService performs the actual field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.BringgService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETAFetchTask_MembersInjector implements MembersInjector<ETAFetchTask> {
  public final Provider<BringgService> bringgServiceProvider;

  public ETAFetchTask_MembersInjector(Provider<BringgService> bringgServiceProvider) {
    this.bringgServiceProvider = bringgServiceProvider;
  }

  @Override
  public void injectMembers(ETAFetchTask instance) {
    injectBringgService(instance, bringgServiceProvider.get());
  }

  public static MembersInjector<ETAFetchTask> create(Provider<BringgService> bringgServiceProvider) {
    return new ETAFetchTask_MembersInjector(bringgServiceProvider);
  }

  public static void injectBringgService(ETAFetchTask instance, BringgService bringgService) {
    // Any earlier value on the instance is overwritten.
    instance.bringgService = bringgService;
  }
}
