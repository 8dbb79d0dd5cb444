/*
 * Injects a GiftCardService, held in the field named service, into an EGiftCardCatalogFetchTask
 * after construction. injectMembers reads the provider once per call, and the static setter does
 * the field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.GiftCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class EGiftCardCatalogFetchTask_MembersInjector implements  MembersInjector<EGiftCardCatalogFetchTask> {
  private final LazyProvider<GiftCardService> serviceProvider;

  public EGiftCardCatalogFetchTask_MembersInjector(LazyProvider<GiftCardService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<EGiftCardCatalogFetchTask> create(
      LazyProvider<GiftCardService> serviceProvider) {
    return new EGiftCardCatalogFetchTask_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(EGiftCardCatalogFetchTask instance) {
    // A later call replaces the service set by an earlier one.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(EGiftCardCatalogFetchTask instance, GiftCardService service) {
    instance.service = service;
  }
}
