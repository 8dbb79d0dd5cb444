/*
 * Builds PushNotificationPreference objects from two providers. A Context goes into the
 * constructor, then PushNotificationPreference_MembersInjector writes an AccountSession into the
 * accountInformationStore field. Because of that order, the AccountSession from this provider is
 * not available to the constructor.
 */
package com.telneto.bread.network.utils;

import android.content.Context;

import app.account2.AccountSession;

import inject.LazyProvider;
import inject.Provider2;

public final class PushNotificationPreference_Factory implements Provider2<PushNotificationPreference> {
    private final LazyProvider<Context> contextProvider;
    private final LazyProvider<AccountSession> accountInformationStoreProvider;

    public PushNotificationPreference_Factory(LazyProvider<Context> lazyProvider, LazyProvider<AccountSession> lazyProvider2) {
        this.contextProvider = lazyProvider;
        this.accountInformationStoreProvider = lazyProvider2;
    }

    /**
     * The Context provider is asked first and the AccountSession provider second, each once per
     * call, and every call returns a new object.
     */
    public PushNotificationPreference get() {
        PushNotificationPreference newInstance = newInstance((Context) this.contextProvider.get());
        PushNotificationPreference_MembersInjector.injectAccountInformationStore(newInstance, (AccountSession) this.accountInformationStoreProvider.get());
        return newInstance;
    }

    public static PushNotificationPreference_Factory create(LazyProvider<Context> lazyProvider, LazyProvider<AccountSession> lazyProvider2) {
        return new PushNotificationPreference_Factory(lazyProvider, lazyProvider2);
    }

    public static PushNotificationPreference newInstance(Context context) {
        return new PushNotificationPreference(context);
    }
}
