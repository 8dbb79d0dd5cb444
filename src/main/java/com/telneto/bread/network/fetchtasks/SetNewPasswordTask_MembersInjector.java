/*
 * Gives a SetNewPasswordTask its authentication service under Dagger's MembersInjector contract.
 * The constructor and create only keep the provider. The service is fetched when injectMembers
 * runs and written through the static injectAuthenticationService, which callers can also use
 * directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AuthenticationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetNewPasswordTask_MembersInjector implements MembersInjector<SetNewPasswordTask> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public SetNewPasswordTask_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<SetNewPasswordTask> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new SetNewPasswordTask_MembersInjector(authenticationServiceProvider);
  }

  public static void injectAuthenticationService(SetNewPasswordTask instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @Override
  public void injectMembers(SetNewPasswordTask instance) {
    // Calling this again replaces the field with whatever the provider returns now.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }
}
