package com.telneto.bread.network.utils;

import app.account2.TelnetoAccountAuthenticator;

import dagger.MembersInjector;

import inject.LazyProvider;

/**
 * Sets the accountAuthenticatorService field on an existing service.
 */
public final class TelnetoAuthenticatorService_MembersInjector implements MembersInjector<TelnetoAuthenticatorService> {
    private final LazyProvider<TelnetoAccountAuthenticator> accountAuthenticatorServiceProvider;

    public TelnetoAuthenticatorService_MembersInjector(LazyProvider<TelnetoAccountAuthenticator> lazyProvider) {
        this.accountAuthenticatorServiceProvider = lazyProvider;
    }

    public void injectMembers(TelnetoAuthenticatorService telnetoAuthenticatorService) {
        injectAccountAuthenticatorService(telnetoAuthenticatorService, (TelnetoAccountAuthenticator) this.accountAuthenticatorServiceProvider.get());
    }

    public static MembersInjector<TelnetoAuthenticatorService> create(LazyProvider<TelnetoAccountAuthenticator> lazyProvider) {
        return new TelnetoAuthenticatorService_MembersInjector(lazyProvider);
    }

    /**
     * Called both from the service constructor and from the factory, so that field has exactly one
     * setter.
     */
    public static void injectAccountAuthenticatorService(TelnetoAuthenticatorService telnetoAuthenticatorService, TelnetoAccountAuthenticator telnetoAccountAuthenticator) {
        telnetoAuthenticatorService.accountAuthenticatorService = telnetoAccountAuthenticator;
    }
}
