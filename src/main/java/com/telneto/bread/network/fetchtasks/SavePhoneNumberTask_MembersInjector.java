/*
 * Sets SavePhoneNumberTask.phoneNumberService: injectMembers takes the value from the stored
 * provider, casts it, and passes it to the static setter, which assigns the field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PhoneNumberService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SavePhoneNumberTask_MembersInjector implements MembersInjector<SavePhoneNumberTask> {
  /**
   * Final and set only in the constructor, so one injector draws from the same provider for every
   * task it fills.
   */
  private final LazyProvider phoneNumberServiceProvider;

  public SavePhoneNumberTask_MembersInjector(
      LazyProvider phoneNumberServiceProvider) {
    this.phoneNumberServiceProvider = phoneNumberServiceProvider;
  }

  public static MembersInjector<SavePhoneNumberTask> create(
      LazyProvider phoneNumberServiceProvider) {
    return new SavePhoneNumberTask_MembersInjector(phoneNumberServiceProvider);
  }

  @Override
  public void injectMembers(SavePhoneNumberTask instance) {
    injectPhoneNumberService(instance, (PhoneNumberService) phoneNumberServiceProvider.get());
  }

  public static void injectPhoneNumberService(SavePhoneNumberTask instance,
      PhoneNumberService phoneNumberService) {
    instance.phoneNumberService = phoneNumberService;
  }
}
