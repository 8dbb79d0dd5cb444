/*
 * Supplies the addressService field of a FetchRecentAddressesTask. It uses the same AddressService
 * type as the FetchAddressesTask injector, but through its own provider field. Each injectMembers
 * call makes one get() on that provider and passes the result to the static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddressService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class FetchRecentAddressesTask_MembersInjector implements MembersInjector<FetchRecentAddressesTask> {
  private final LazyProvider<AddressService> addressServiceProvider;

  public FetchRecentAddressesTask_MembersInjector(
      LazyProvider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<FetchRecentAddressesTask> create(
      LazyProvider<AddressService> addressServiceProvider) {
    return new FetchRecentAddressesTask_MembersInjector(addressServiceProvider);
  }

  @Override
  public void injectMembers(FetchRecentAddressesTask instance) {
    // Any exception from get() propagates out before the field is touched, so the task keeps its
    // previous value.
    injectAddressService(instance, addressServiceProvider.get());
  }

  public static void injectAddressService(FetchRecentAddressesTask instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }
}
