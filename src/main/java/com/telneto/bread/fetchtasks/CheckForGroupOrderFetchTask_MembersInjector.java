/*
 * Fills the two dependencies a CheckForGroupOrderFetchTask needs, a CartService and an
 * AccountManager, from providers the injector keeps. injectMembers takes one value from each
 * provider and passes it to a static setter that assigns the matching field. Either setter can
 * also be called on its own to place a chosen instance.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import df.AccountManager;

import javax.inject.Provider;

public final class CheckForGroupOrderFetchTask_MembersInjector implements MembersInjector<CheckForGroupOrderFetchTask> {

    private final Provider<CartService> cartServiceProvider;
    private final Provider<AccountManager> telnetoAccountManagerProvider;

    public CheckForGroupOrderFetchTask_MembersInjector(
        Provider<CartService> provider,
        Provider<AccountManager> provider2) {
        this.cartServiceProvider = provider;
        this.telnetoAccountManagerProvider = provider2;
    }

    @Override
    public void injectMembers(CheckForGroupOrderFetchTask checkForGroupOrderFetchTask) {
        injectCartService(checkForGroupOrderFetchTask, this.cartServiceProvider.get());
        // The two fields are set in a fixed order, but neither setter reads the other field, so
        // the order carries no dependency.
        injectTelnetoAccountManager(checkForGroupOrderFetchTask, this.telnetoAccountManagerProvider.get());
    }

    public static MembersInjector<CheckForGroupOrderFetchTask> create(
        Provider<CartService> provider,
        Provider<AccountManager> provider2) {
        // Only wraps the constructor, so callers can build the injector from the two providers.
        return new CheckForGroupOrderFetchTask_MembersInjector(provider, provider2);
    }

    public static void injectCartService(
        CheckForGroupOrderFetchTask checkForGroupOrderFetchTask,
        CartService cartService) {
        checkForGroupOrderFetchTask.cartService = cartService;
    }

    public static void injectTelnetoAccountManager(
        CheckForGroupOrderFetchTask checkForGroupOrderFetchTask,
        AccountManager accountManager) {
        // Writes the field directly, so telnetoAccountManager must stay visible within this
        // package.
        checkForGroupOrderFetchTask.telnetoAccountManager = accountManager;
    }
}
