/*
 * Dagger members injector that gives an OnPremiseEventFetchTask its OnPremiseService. The
 * constructor or create keeps a provider; injectMembers then obtains a service from it and stores
 * it through injectOnPremiseService.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.OnPremiseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnPremiseEventFetchTask_MembersInjector
implements MembersInjector<OnPremiseEventFetchTask> {
    private final Provider<OnPremiseService> onPremiseServiceProvider;

    public OnPremiseEventFetchTask_MembersInjector(Provider<OnPremiseService> onPremiseServiceProvider) {
        this.onPremiseServiceProvider = onPremiseServiceProvider;
    }

    public static MembersInjector<OnPremiseEventFetchTask> create(Provider<OnPremiseService> provider) {
        return new OnPremiseEventFetchTask_MembersInjector(provider);
    }

    public static void injectOnPremiseService(OnPremiseEventFetchTask onPremiseEventFetchTask, OnPremiseService onPremiseService) {
        // Overwrites any service the task already holds, so injecting twice leaves the second one
        // in place.
        onPremiseEventFetchTask.onPremiseService = onPremiseService;
    }

    public void injectMembers(OnPremiseEventFetchTask onPremiseEventFetchTask) {
        // Calls the provider again for every task passed in, rather than reusing a cached service.
        OnPremiseEventFetchTask_MembersInjector.injectOnPremiseService(onPremiseEventFetchTask, this.onPremiseServiceProvider.get());
    }
}
