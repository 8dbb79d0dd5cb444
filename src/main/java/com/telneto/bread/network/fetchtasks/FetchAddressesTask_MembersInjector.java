/*
 * Writes an AddressService into a FetchAddressesTask. injectMembers takes one value from the
 * stored LazyProvider per call and delegates the write to injectAddressService, so calling it
 * twice on the same task replaces the field with whatever the second get() returns.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddressService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class FetchAddressesTask_MembersInjector implements MembersInjector<FetchAddressesTask> {
  private final LazyProvider<AddressService> addressServiceProvider;

  public FetchAddressesTask_MembersInjector(LazyProvider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<FetchAddressesTask> create(
      LazyProvider<AddressService> addressServiceProvider) {
    return new FetchAddressesTask_MembersInjector(addressServiceProvider);
  }

  @Override
  public void injectMembers(FetchAddressesTask instance) {
    injectAddressService(instance, addressServiceProvider.get());
  }

  public static void injectAddressService(FetchAddressesTask instance,
      AddressService addressService) {
    // The field cannot be private, since this write comes from another class.
    instance.addressService = addressService;
  }
}
