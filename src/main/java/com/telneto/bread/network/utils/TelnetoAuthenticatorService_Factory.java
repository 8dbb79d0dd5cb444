/*
 * Builds TelnetoAuthenticatorService objects. newInstance runs the constructor, which already sets
 * accountAuthenticatorService from AppGlobals, and get then overwrites that field with the
 * authenticator from the stored provider.
 */
package com.telneto.bread.network.utils;

import app.account2.AppAccountAuthenticator;

import inject.LazyProvider;
import inject.Provider2;

public final class TelnetoAuthenticatorService_Factory implements Provider2<TelnetoAuthenticatorService> {
    private final LazyProvider<AppAccountAuthenticator> accountAuthenticatorServiceProvider;

    public TelnetoAuthenticatorService_Factory(LazyProvider<AppAccountAuthenticator> lazyProvider) {
        this.accountAuthenticatorServiceProvider = lazyProvider;
    }

    public TelnetoAuthenticatorService get() {
        // Because the constructor reads AppGlobals, get still needs the app component to be set
        // up, even though the provider supplies the final value.
        TelnetoAuthenticatorService newInstance = newInstance();
        TelnetoAuthenticatorService_MembersInjector.injectAccountAuthenticatorService(newInstance, (AppAccountAuthenticator) this.accountAuthenticatorServiceProvider.get());
        return newInstance;
    }

    public static TelnetoAuthenticatorService_Factory create(LazyProvider<AppAccountAuthenticator> lazyProvider) {
        return new TelnetoAuthenticatorService_Factory(lazyProvider);
    }

    public static TelnetoAuthenticatorService newInstance() {
        return new TelnetoAuthenticatorService();
    }
}
