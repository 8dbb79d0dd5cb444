/*
 * Supplies the AddressService of a DeleteAddressTask after construction. injectMembers takes one
 * service from the provider and passes it to injectAddressService, which assigns the task's field
 * directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddressService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeleteAddressTask_MembersInjector implements  MembersInjector<DeleteAddressTask> {
  private final LazyProvider<AddressService> addressServiceProvider;

  public DeleteAddressTask_MembersInjector(LazyProvider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<DeleteAddressTask> create(
      LazyProvider<AddressService> addressServiceProvider) {
    return new DeleteAddressTask_MembersInjector(addressServiceProvider);
  }

  @Override
  public void injectMembers(DeleteAddressTask instance) {
    // Each call asks the provider again; the injector keeps no earlier value.
    injectAddressService(instance, addressServiceProvider.get());
  }

  public static void injectAddressService(DeleteAddressTask instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }
}
