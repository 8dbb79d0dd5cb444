/*
 * Fills a UserDetailsFetchTask's accountService field for Dagger. injectMembers takes an
 * AccountService from the wrapped provider and assigns it through the static injectAccountService,
 * which can also be called directly with an instance.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class UserDetailsFetchTask_MembersInjector implements MembersInjector<UserDetailsFetchTask> {
    private final Provider accountServiceProvider;

    public UserDetailsFetchTask_MembersInjector(Provider lazyProvider) {
        this.accountServiceProvider = lazyProvider;
    }

    public static MembersInjector<UserDetailsFetchTask> create(Provider lazyProvider) {
        return new UserDetailsFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectAccountService(UserDetailsFetchTask userDetailsFetchTask, AccountService accountService) {
        userDetailsFetchTask.accountService = accountService;
    }

    @Override
    public void injectMembers(UserDetailsFetchTask userDetailsFetchTask) {
        // get() runs on every injection, so two tasks share an AccountService only if the provider
        // returns the same one.
        injectAccountService(userDetailsFetchTask, (AccountService) this.accountServiceProvider.get());
    }
}
