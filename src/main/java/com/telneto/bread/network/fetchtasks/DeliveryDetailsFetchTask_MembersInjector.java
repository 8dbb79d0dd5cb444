/*
 * Provides the DeliveryService of an existing DeliveryDetailsFetchTask. Each injectMembers call
 * reads the provider once and writes the value through injectDeliveryService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.DeliveryService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeliveryDetailsFetchTask_MembersInjector
    implements
    MembersInjector<DeliveryDetailsFetchTask> {
  private final LazyProvider<DeliveryService> deliveryServiceProvider;

  public DeliveryDetailsFetchTask_MembersInjector(
      LazyProvider<DeliveryService> serviceProvider) {
    // The serviceProvider argument is stored under the name deliveryServiceProvider; create
    // forwards its own argument here unchanged.
    this.deliveryServiceProvider = serviceProvider;
  }

  public static MembersInjector<DeliveryDetailsFetchTask> create(
      LazyProvider<DeliveryService> serviceProvider) {
    return new DeliveryDetailsFetchTask_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DeliveryDetailsFetchTask instance) {
    injectDeliveryService(instance, deliveryServiceProvider.get());
  }

  public static void injectDeliveryService(
      DeliveryDetailsFetchTask instance, DeliveryService deliveryService) {
    instance.deliveryService = deliveryService;
  }
}
