/*
 * Gives a CreateInviteeCartFetchTask its CartService. The constructor stores a provider, and
 * injectMembers takes a value from it on each call. That value goes to the static setter, which
 * assigns the task's field directly.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.network.services.CartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateInviteeCartFetchTask_MembersInjector implements MembersInjector<CreateInviteeCartFetchTask> {

    private final Provider<CartService> cartServiceProvider;

    public CreateInviteeCartFetchTask_MembersInjector(Provider<CartService> provider) {
        this.cartServiceProvider = provider;
    }

    @Override
    public void injectMembers(CreateInviteeCartFetchTask createInviteeCartFetchTask) {
        injectCartService(createInviteeCartFetchTask, this.cartServiceProvider.get());
    }

    public static MembersInjector<CreateInviteeCartFetchTask> create(Provider<CartService> provider) {
        return new CreateInviteeCartFetchTask_MembersInjector(provider);
    }

    public static void injectCartService(
        CreateInviteeCartFetchTask createInviteeCartFetchTask,
        CartService cartService) {
        // Plain assignment with no null check, so a null from the provider is stored as it is.
        createInviteeCartFetchTask.cartService = cartService;
    }
}
