/*
 * Supplies an UpdateUserPreferencesFetchTask's accountService field through Dagger's
 * MembersInjector contract. create wraps a provider, and each injectMembers call pulls one
 * AccountService from it and writes it into the task through the static injectAccountService
 * helper.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AccountService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class UpdateUserPreferencesFetchTask_MembersInjector implements MembersInjector<UpdateUserPreferencesFetchTask> {
    /**
     * The provider is held without a type argument, so its value is cast to AccountService only at
     * injection time; a provider of another type fails there with ClassCastException.
     */
    private final Provider accountServiceProvider;

    public UpdateUserPreferencesFetchTask_MembersInjector(Provider lazyProvider) {
        this.accountServiceProvider = lazyProvider;
    }

    public static MembersInjector<UpdateUserPreferencesFetchTask> create(Provider lazyProvider) {
        return new UpdateUserPreferencesFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectAccountService(UpdateUserPreferencesFetchTask updateUserPreferencesFetchTask, AccountService accountService) {
        updateUserPreferencesFetchTask.accountService = accountService;
    }

    @Override
    public void injectMembers(UpdateUserPreferencesFetchTask updateUserPreferencesFetchTask) {
        injectAccountService(updateUserPreferencesFetchTask, (AccountService) this.accountServiceProvider.get());
    }
}
