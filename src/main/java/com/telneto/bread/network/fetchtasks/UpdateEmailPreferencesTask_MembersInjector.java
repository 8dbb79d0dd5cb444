/*
 * Fills UpdateEmailPreferencesTask.emailPreferencesService: injectMembers reads the stored
 * provider, casts to EmailPreferencesService, and passes the result to the static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.EmailPreferencesService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateEmailPreferencesTask_MembersInjector implements MembersInjector<UpdateEmailPreferencesTask> {
  /**
   * Held for the injector's lifetime and read again on every injectMembers call, not once at
   * construction.
   */
  private final LazyProvider emailPreferencesServiceProvider;

  public UpdateEmailPreferencesTask_MembersInjector(
      LazyProvider emailPreferencesServiceProvider) {
    this.emailPreferencesServiceProvider = emailPreferencesServiceProvider;
  }

  public static MembersInjector<UpdateEmailPreferencesTask> create(
      LazyProvider emailPreferencesServiceProvider) {
    return new UpdateEmailPreferencesTask_MembersInjector(emailPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(UpdateEmailPreferencesTask instance) {
    injectEmailPreferencesService(instance,
        (EmailPreferencesService) emailPreferencesServiceProvider.get());
  }

  /**
   * Assigns without checks, so null from the provider or from a direct caller ends up in the
   * field.
   */
  public static void injectEmailPreferencesService(UpdateEmailPreferencesTask instance,
      EmailPreferencesService emailPreferencesService) {
    instance.emailPreferencesService = emailPreferencesService;
  }
}
