/*
 * Sets UpdateAddressFetchTask.addressService from a stored provider, following the same steps as
 * the save-address injector: read the provider, cast to AddressService, assign through the static
 * setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddressService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateAddressFetchTask_MembersInjector implements MembersInjector<UpdateAddressFetchTask> {
  private final LazyProvider addressServiceProvider;

  public UpdateAddressFetchTask_MembersInjector(
      LazyProvider addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<UpdateAddressFetchTask> create(
      LazyProvider addressServiceProvider) {
    return new UpdateAddressFetchTask_MembersInjector(addressServiceProvider);
  }

  @Override
  public void injectMembers(UpdateAddressFetchTask instance) {
    injectAddressService(instance, (AddressService) addressServiceProvider.get());
  }

  public static void injectAddressService(UpdateAddressFetchTask instance,
      AddressService addressService) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces the
    // service with a new get() result.
    instance.addressService = addressService;
  }
}
