/*
 * Sets the emailPreferencesService field on a FetchEmailPreferencesTask. injectMembers takes a
 * value from the stored Provider and passes it to the static setter. Code that already holds a
 * service instance can call that setter directly and skip the provider.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.EmailPreferencesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchEmailPreferencesTask_MembersInjector implements MembersInjector<FetchEmailPreferencesTask> {
  private final Provider<EmailPreferencesService> emailPreferencesServiceProvider;

  public FetchEmailPreferencesTask_MembersInjector(
      Provider<EmailPreferencesService> emailPreferencesServiceProvider) {
    this.emailPreferencesServiceProvider = emailPreferencesServiceProvider;
  }

  public static MembersInjector<FetchEmailPreferencesTask> create(
      Provider<EmailPreferencesService> emailPreferencesServiceProvider) {
    return new FetchEmailPreferencesTask_MembersInjector(emailPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(FetchEmailPreferencesTask instance) {
    // The provider is asked again on every injection, so whether tasks share one service depends
    // on how the provider is bound, not on this class.
    injectEmailPreferencesService(instance, emailPreferencesServiceProvider.get());
  }

  public static void injectEmailPreferencesService(FetchEmailPreferencesTask instance,
      EmailPreferencesService emailPreferencesService) {
    // Writes the field directly rather than through a setter, so the task's field has to stay
    // visible from this package.
    instance.emailPreferencesService = emailPreferencesService;
  }
}
