/*
 * Gives a SignUpTask its RegistrationService: one stored provider is read per injectMembers call,
 * and the cast result is assigned to the task's registrationService field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.RegistrationService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class SignUpTask_MembersInjector implements MembersInjector<SignUpTask> {
  private final LazyProvider registrationServiceProvider;

  public SignUpTask_MembersInjector(
      LazyProvider registrationServiceProvider) {
    this.registrationServiceProvider = registrationServiceProvider;
  }

  public static MembersInjector<SignUpTask> create(
      LazyProvider registrationServiceProvider) {
    return new SignUpTask_MembersInjector(registrationServiceProvider);
  }

  @Override
  public void injectMembers(SignUpTask instance) {
    // A ClassCastException here means the provider returned something other than a
    // RegistrationService; null is not rejected and ends up in the field.
    injectRegistrationService(instance, (RegistrationService) registrationServiceProvider.get());
  }

  public static void injectRegistrationService(SignUpTask instance,
      RegistrationService registrationService) {
    instance.registrationService = registrationService;
  }
}
