/*
 * Injects the accountService field of a UserPreferencesFetchTask. create builds the injector
 * around a provider, and injectMembers fetches an AccountService from it and hands it to the
 * static injectAccountService for the field assignment.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class UserPreferencesFetchTask_MembersInjector implements MembersInjector<UserPreferencesFetchTask> {
    private final Provider accountServiceProvider;

    public UserPreferencesFetchTask_MembersInjector(Provider lazyProvider) {
        this.accountServiceProvider = lazyProvider;
    }

    public static MembersInjector<UserPreferencesFetchTask> create(Provider lazyProvider) {
        return new UserPreferencesFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectAccountService(UserPreferencesFetchTask userPreferencesFetchTask, AccountService accountService) {
        userPreferencesFetchTask.accountService = accountService;
    }

    @Override
    public void injectMembers(UserPreferencesFetchTask userPreferencesFetchTask) {
        // Casts the provider's untyped result, so a wrongly wired provider surfaces here as a
        // ClassCastException.
        injectAccountService(userPreferencesFetchTask, (AccountService) this.accountServiceProvider.get());
    }
}
