package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import uj.i_2;

/**
 * Writes accountService straight into a UserDetailsFetchTask, so that field cannot be private.
 */
public final class UserDetailsFetchTask_MembersInjector implements MembersInjector<UserDetailsFetchTask> {
    private final i_2 accountServiceProvider;

    public UserDetailsFetchTask_MembersInjector(i_2 lazyProvider) {
        this.accountServiceProvider = lazyProvider;
    }

    public static MembersInjector<UserDetailsFetchTask> create(i_2 lazyProvider) {
        return new UserDetailsFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectAccountService(UserDetailsFetchTask userDetailsFetchTask, AccountService accountService) {
        userDetailsFetchTask.accountService = accountService;
    }

    @Override
    public void injectMembers(UserDetailsFetchTask userDetailsFetchTask) {
        // The get() result is cast to AccountService on each call and stored without a null check.
        injectAccountService(userDetailsFetchTask, (AccountService) this.accountServiceProvider.get());
    }
}
