/*
 * Sets a PhoneNumbersFetchTask's phoneNumberService field. create and the constructor both keep a
 * single LazyProvider, and injectMembers calls get() on it once per task. It then delegates to
 * injectPhoneNumberService, which callers can also use directly with an object they supply.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PhoneNumberService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PhoneNumbersFetchTask_MembersInjector implements MembersInjector<PhoneNumbersFetchTask> {
  private final LazyProvider<PhoneNumberService> phoneNumberServiceProvider;

  public PhoneNumbersFetchTask_MembersInjector(
      LazyProvider<PhoneNumberService> phoneNumberServiceProvider) {
    this.phoneNumberServiceProvider = phoneNumberServiceProvider;
  }

  public static MembersInjector<PhoneNumbersFetchTask> create(
      LazyProvider<PhoneNumberService> phoneNumberServiceProvider) {
    return new PhoneNumbersFetchTask_MembersInjector(phoneNumberServiceProvider);
  }

  @Override
  public void injectMembers(PhoneNumbersFetchTask instance) {
    injectPhoneNumberService(instance, phoneNumberServiceProvider.get());
  }

  public static void injectPhoneNumberService(PhoneNumbersFetchTask instance,
      PhoneNumberService phoneNumberService) {
    // A null instance throws NullPointerException, while a null service is stored without
    // complaint.
    instance.phoneNumberService = phoneNumberService;
  }
}
