/*
 * Gives a RequestPasswordResetTask its AuthenticationService: the provider kept at construction is
 * read once per injectMembers call, and the result goes through the static setter into the task's
 * field.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AuthenticationService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class RequestPasswordResetTask_MembersInjector implements MembersInjector<RequestPasswordResetTask> {
  private final LazyProvider authenticationServiceProvider;

  public RequestPasswordResetTask_MembersInjector(
      LazyProvider authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<RequestPasswordResetTask> create(
      LazyProvider authenticationServiceProvider) {
    return new RequestPasswordResetTask_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(RequestPasswordResetTask instance) {
    // The raw provider returns Object, so this cast fails with ClassCastException on a wrong type
    // before the field is written; null passes the cast and is stored.
    injectAuthenticationService(instance, (AuthenticationService) authenticationServiceProvider.get());
  }

  public static void injectAuthenticationService(RequestPasswordResetTask instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}
