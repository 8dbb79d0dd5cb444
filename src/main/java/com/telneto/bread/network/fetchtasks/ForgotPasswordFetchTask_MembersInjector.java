/*
 * Gives a ForgotPasswordFetchTask its UserService. The single LazyProvider is held for the
 * injector's lifetime, and injectMembers reads it once per task, handing the result to
 * injectUserService for a plain field assignment.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.UserService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class ForgotPasswordFetchTask_MembersInjector implements MembersInjector<ForgotPasswordFetchTask> {
  private final LazyProvider<UserService> userServiceProvider;

  public ForgotPasswordFetchTask_MembersInjector(LazyProvider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ForgotPasswordFetchTask> create(
      LazyProvider<UserService> userServiceProvider) {
    return new ForgotPasswordFetchTask_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFetchTask instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Static, so a caller can set the service without any provider, for example with an object built
   * outside the graph.
   */
  public static void injectUserService(ForgotPasswordFetchTask instance,
      UserService userService) {
    instance.userService = userService;
  }
}
