package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import uj.i_2;

/**
 * Assigns accountService to a UserPreferencesFetchTask outside its constructor; the field must
 * remain accessible within this package.
 */
public final class UserPreferencesFetchTask_MembersInjector implements MembersInjector<UserPreferencesFetchTask> {
    private final i_2 accountServiceProvider;

    public UserPreferencesFetchTask_MembersInjector(i_2 lazyProvider) {
        this.accountServiceProvider = lazyProvider;
    }

    public static MembersInjector<UserPreferencesFetchTask> create(i_2 lazyProvider) {
        return new UserPreferencesFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectAccountService(UserPreferencesFetchTask userPreferencesFetchTask, AccountService accountService) {
        userPreferencesFetchTask.accountService = accountService;
    }

    @Override
    public void injectMembers(UserPreferencesFetchTask userPreferencesFetchTask) {
        // Calls get() again for every injection and casts the result; a wrong type fails with
        // ClassCastException.
        injectAccountService(userPreferencesFetchTask, (AccountService) this.accountServiceProvider.get());
    }
}
