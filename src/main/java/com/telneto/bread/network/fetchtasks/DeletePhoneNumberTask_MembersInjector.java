/*
 * Sets the PhoneNumberService on an already constructed DeletePhoneNumberTask. injectMembers draws
 * one service from the stored provider, and the static injectPhoneNumberService writes it into the
 * task's field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PhoneNumberService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class DeletePhoneNumberTask_MembersInjector implements  MembersInjector<DeletePhoneNumberTask> {
  private final LazyProvider<PhoneNumberService> phoneNumberServiceProvider;

  public DeletePhoneNumberTask_MembersInjector(
      LazyProvider<PhoneNumberService> phoneNumberServiceProvider) {
    this.phoneNumberServiceProvider = phoneNumberServiceProvider;
  }

  public static MembersInjector<DeletePhoneNumberTask> create(
      LazyProvider<PhoneNumberService> phoneNumberServiceProvider) {
    return new DeletePhoneNumberTask_MembersInjector(phoneNumberServiceProvider);
  }

  @Override
  public void injectMembers(DeletePhoneNumberTask instance) {
    injectPhoneNumberService(instance, phoneNumberServiceProvider.get());
  }

  public static void injectPhoneNumberService(DeletePhoneNumberTask instance,
      PhoneNumberService phoneNumberService) {
    // The assignment is made directly from this package, so the task's field has to be at least
    // package visible.
    instance.phoneNumberService = phoneNumberService;
  }
}
