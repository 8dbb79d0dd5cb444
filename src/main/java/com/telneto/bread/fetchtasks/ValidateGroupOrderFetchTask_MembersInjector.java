/*
 * Sets the CartService field of a ValidateGroupOrderFetchTask. injectMembers fetches an instance
 * from the stored provider and routes it through the static injectCartService, which can also be
 * called directly with any instance.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateGroupOrderFetchTask_MembersInjector implements MembersInjector<ValidateGroupOrderFetchTask> {

    private final Provider<CartService> cartServiceProvider;

    public ValidateGroupOrderFetchTask_MembersInjector(Provider<CartService> provider) {
        this.cartServiceProvider = provider;
    }

    @Override
    public void injectMembers(ValidateGroupOrderFetchTask validateGroupOrderFetchTask) {
        // The provider is queried again for every task passed in, not once when the injector is
        // built.
        injectCartService(validateGroupOrderFetchTask, this.cartServiceProvider.get());
    }

    public static MembersInjector<ValidateGroupOrderFetchTask> create(Provider<CartService> provider) {
        return new ValidateGroupOrderFetchTask_MembersInjector(provider);
    }

    public static void injectCartService(
        ValidateGroupOrderFetchTask validateGroupOrderFetchTask,
        CartService cartService) {
        validateGroupOrderFetchTask.cartService = cartService;
    }
}
