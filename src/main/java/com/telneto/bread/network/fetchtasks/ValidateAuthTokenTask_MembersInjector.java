package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.URampService;

import dagger.MembersInjector;

import uj.i_2;

/**
 * Sets uRampService on a ValidateAuthTokenTask by direct field assignment; that field must stay
 * package-visible.
 */
public final class ValidateAuthTokenTask_MembersInjector implements MembersInjector<ValidateAuthTokenTask> {
    private final i_2 uRampServiceProvider;

    public ValidateAuthTokenTask_MembersInjector(i_2 lazyProvider) {
        this.uRampServiceProvider = lazyProvider;
    }

    public static MembersInjector<ValidateAuthTokenTask> create(i_2 lazyProvider) {
        return new ValidateAuthTokenTask_MembersInjector(lazyProvider);
    }

    public static void injectURampService(ValidateAuthTokenTask validateAuthTokenTask, URampService uRampService) {
        validateAuthTokenTask.uRampService = uRampService;
    }

    @Override
    public void injectMembers(ValidateAuthTokenTask validateAuthTokenTask) {
        // Calls get() per injection and casts to URampService; any other type throws
        // ClassCastException.
        injectURampService(validateAuthTokenTask, (URampService) this.uRampServiceProvider.get());
    }
}
