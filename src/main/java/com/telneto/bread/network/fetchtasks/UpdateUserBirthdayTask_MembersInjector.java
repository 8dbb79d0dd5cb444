/*
 * Gives an UpdateUserBirthdayTask its AccountService: the provider stored at construction is read
 * on each injectMembers call, and the cast value is assigned by injectAccountService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateUserBirthdayTask_MembersInjector implements MembersInjector<UpdateUserBirthdayTask> {
  /**
   * Raw LazyProvider, so the only type check on what it returns is the cast in injectMembers.
   */
  private final LazyProvider accountServiceProvider;

  public UpdateUserBirthdayTask_MembersInjector(
      LazyProvider accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<UpdateUserBirthdayTask> create(
      LazyProvider accountServiceProvider) {
    return new UpdateUserBirthdayTask_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(UpdateUserBirthdayTask instance) {
    injectAccountService(instance, (AccountService) accountServiceProvider.get());
  }

  public static void injectAccountService(UpdateUserBirthdayTask instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }
}
