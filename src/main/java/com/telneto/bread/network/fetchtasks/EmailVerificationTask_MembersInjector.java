/*
 * Sets the email verification service field on an EmailVerificationTask through Dagger's
 * MembersInjector interface. The instance holds one LazyProvider, and injectMembers takes a value
 * from it and hands it to the static injectEmailVerificationService, which does the field write.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.EmailVerificationService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class EmailVerificationTask_MembersInjector implements MembersInjector<EmailVerificationTask> {
  private final LazyProvider<EmailVerificationService> emailVerificationServiceProvider;

  /**
   * Stores the provider without a check, so a null provider fails only later, with a
   * NullPointerException when injectMembers calls get().
   */
  public EmailVerificationTask_MembersInjector(
      LazyProvider<EmailVerificationService> emailVerificationServiceProvider) {
    this.emailVerificationServiceProvider = emailVerificationServiceProvider;
  }

  public static MembersInjector<EmailVerificationTask> create(
      LazyProvider<EmailVerificationService> emailVerificationServiceProvider) {
    return new EmailVerificationTask_MembersInjector(emailVerificationServiceProvider);
  }

  @Override
  public void injectMembers(EmailVerificationTask instance) {
    injectEmailVerificationService(instance, emailVerificationServiceProvider.get());
  }

  public static void injectEmailVerificationService(EmailVerificationTask instance,
      EmailVerificationService emailVerificationService) {
    instance.emailVerificationService = emailVerificationService;
  }
}
