/*
 * Sets the accountInformationStore field on PushNotificationPreference objects that already exist.
 * injectMembers draws an AccountSession from the provider on every call and delegates to the
 * static injectAccountInformationStore. PushNotificationPreference_Factory uses that same method
 * after its constructor call.
 */
package com.telneto.bread.network.utils;

import app.account2.AccountSession;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class PushNotificationPreference_MembersInjector implements MembersInjector<PushNotificationPreference> {
    private final LazyProvider<AccountSession> accountInformationStoreProvider;

    public PushNotificationPreference_MembersInjector(LazyProvider<AccountSession> lazyProvider) {
        this.accountInformationStoreProvider = lazyProvider;
    }

    public void injectMembers(PushNotificationPreference pushNotificationPreference) {
        injectAccountInformationStore(pushNotificationPreference, (AccountSession) this.accountInformationStoreProvider.get());
    }

    public static MembersInjector<PushNotificationPreference> create(LazyProvider<AccountSession> lazyProvider) {
        return new PushNotificationPreference_MembersInjector(lazyProvider);
    }

    /**
     * This is a plain field assignment with no null check, so a later call replaces any earlier
     * value.
     */
    public static void injectAccountInformationStore(PushNotificationPreference pushNotificationPreference, AccountSession accountSession) {
        pushNotificationPreference.accountInformationStore = accountSession;
    }
}
