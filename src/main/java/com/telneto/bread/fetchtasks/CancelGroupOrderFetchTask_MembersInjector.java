/*
 * Supplies a CancelGroupOrderFetchTask with its CartService. The constructor keeps a provider, and
 * injectMembers asks that provider for an instance on each call. It then hands the instance to the
 * static setter, which writes the task's field in place.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelGroupOrderFetchTask_MembersInjector implements MembersInjector<CancelGroupOrderFetchTask> {

    private final Provider<CartService> cartServiceProvider;

    public CancelGroupOrderFetchTask_MembersInjector(Provider<CartService> provider) {
        this.cartServiceProvider = provider;
    }

    @Override
    public void injectMembers(CancelGroupOrderFetchTask cancelGroupOrderFetchTask) {
        // get() runs once for every task passed in, so whether tasks share one CartService depends
        // on the provider's scope.
        injectCartService(cancelGroupOrderFetchTask, this.cartServiceProvider.get());
    }

    public static MembersInjector<CancelGroupOrderFetchTask> create(Provider<CartService> provider) {
        return new CancelGroupOrderFetchTask_MembersInjector(provider);
    }

    public static void injectCartService(
        CancelGroupOrderFetchTask cancelGroupOrderFetchTask,
        CartService cartService) {
        cancelGroupOrderFetchTask.cartService = cartService;
    }
}
