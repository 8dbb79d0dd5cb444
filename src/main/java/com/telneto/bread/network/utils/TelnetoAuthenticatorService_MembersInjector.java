/*
 * Writes an AppAccountAuthenticator into TelnetoAuthenticatorService's accountAuthenticatorService
 * field. The static injectAccountAuthenticatorService is the single assignment used by both the
 * service's constructor and TelnetoAuthenticatorService_Factory. injectMembers reads the stored
 * provider on each call, for services whose field should be set again.
 */
package com.telneto.bread.network.utils;

import app.account2.AppAccountAuthenticator;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class TelnetoAuthenticatorService_MembersInjector implements MembersInjector<TelnetoAuthenticatorService> {
    private final LazyProvider<AppAccountAuthenticator> accountAuthenticatorServiceProvider;

    public TelnetoAuthenticatorService_MembersInjector(LazyProvider<AppAccountAuthenticator> lazyProvider) {
        this.accountAuthenticatorServiceProvider = lazyProvider;
    }

    public void injectMembers(TelnetoAuthenticatorService telnetoAuthenticatorService) {
        injectAccountAuthenticatorService(telnetoAuthenticatorService, (AppAccountAuthenticator) this.accountAuthenticatorServiceProvider.get());
    }

    public static MembersInjector<TelnetoAuthenticatorService> create(LazyProvider<AppAccountAuthenticator> lazyProvider) {
        return new TelnetoAuthenticatorService_MembersInjector(lazyProvider);
    }

    /**
     * The last call wins: onBind returns the IBinder of whichever authenticator this left in the
     * field.
     */
    public static void injectAccountAuthenticatorService(TelnetoAuthenticatorService telnetoAuthenticatorService, AppAccountAuthenticator telnetoAccountAuthenticator) {
        telnetoAuthenticatorService.accountAuthenticatorService = telnetoAccountAuthenticator;
    }
}
