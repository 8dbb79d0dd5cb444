/*
 * Sets the user service field of an UpdateUserPasswordTask in Dagger's MembersInjector style. The
 * provider is read on each injectMembers call, and the value is stored through the static
 * injectUserService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserPasswordTask_MembersInjector implements MembersInjector<UpdateUserPasswordTask> {
  private final Provider<UserService> userServiceProvider;

  public UpdateUserPasswordTask_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UpdateUserPasswordTask> create(
      Provider<UserService> userServiceProvider) {
    return new UpdateUserPasswordTask_MembersInjector(userServiceProvider);
  }

  public static void injectUserService(UpdateUserPasswordTask instance,
      UserService userService) {
    instance.userService = userService;
  }

  @Override
  public void injectMembers(UpdateUserPasswordTask instance) {
    // The field stays unset until this runs, and repeat calls overwrite it.
    injectUserService(instance, userServiceProvider.get());
  }
}
