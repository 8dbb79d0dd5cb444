/*
 * Sets SaveAddressFetchTask.addressService from a provider held by this injector, reading the
 * provider anew on each injectMembers call.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddressService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SaveAddressFetchTask_MembersInjector implements MembersInjector<SaveAddressFetchTask> {
  private final LazyProvider addressServiceProvider;

  public SaveAddressFetchTask_MembersInjector(
      LazyProvider addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  public static MembersInjector<SaveAddressFetchTask> create(
      LazyProvider addressServiceProvider) {
    return new SaveAddressFetchTask_MembersInjector(addressServiceProvider);
  }

  @Override
  public void injectMembers(SaveAddressFetchTask instance) {
    // Cast from the raw provider's Object result; if it is not an AddressService, a
    // ClassCastException stops injection and the task's field keeps its prior value.
    injectAddressService(instance, (AddressService) addressServiceProvider.get());
  }

  public static void injectAddressService(SaveAddressFetchTask instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }
}
