/*
 * Fills UpdateUserFetchTask.userService from one provider: injectMembers reads it, casts to
 * UserService, and stores the result through the static setter, overwriting any earlier value.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.UserService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateUserFetchTask_MembersInjector implements MembersInjector<UpdateUserFetchTask> {
  private final LazyProvider userServiceProvider;

  public UpdateUserFetchTask_MembersInjector(LazyProvider userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UpdateUserFetchTask> create(
      LazyProvider userServiceProvider) {
    return new UpdateUserFetchTask_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(UpdateUserFetchTask instance) {
    injectUserService(instance, (UserService) userServiceProvider.get());
  }

  /**
   * Static and public, so the field can also be set with a UserService obtained without this
   * injector or its provider.
   */
  public static void injectUserService(UpdateUserFetchTask instance,
      UserService userService) {
    instance.userService = userService;
  }
}
