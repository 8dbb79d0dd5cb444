/*
 * Gives an UpdatePhoneFetchTask its PhoneNumberService, taken from the stored provider on each
 * injectMembers call and written through injectPhoneNumberService; it mirrors the
 * save-phone-number injector with a different target type.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PhoneNumberService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdatePhoneFetchTask_MembersInjector implements MembersInjector<UpdatePhoneFetchTask> {
  private final LazyProvider phoneNumberServiceProvider;

  public UpdatePhoneFetchTask_MembersInjector(
      LazyProvider phoneNumberServiceProvider) {
    this.phoneNumberServiceProvider = phoneNumberServiceProvider;
  }

  public static MembersInjector<UpdatePhoneFetchTask> create(
      LazyProvider phoneNumberServiceProvider) {
    return new UpdatePhoneFetchTask_MembersInjector(phoneNumberServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePhoneFetchTask instance) {
    injectPhoneNumberService(instance, (PhoneNumberService) phoneNumberServiceProvider.get());
  }

  /**
   * The field must be visible from this package for this direct assignment to compile.
   */
  public static void injectPhoneNumberService(UpdatePhoneFetchTask instance,
      PhoneNumberService phoneNumberService) {
    instance.phoneNumberService = phoneNumberService;
  }
}
