/*
 * Injects a URampService into a ValidateAuthTokenTask's uRampService field. injectMembers pulls
 * the service from the provider held since construction and assigns it through the static
 * injectURampService helper.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.URampService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ValidateAuthTokenTask_MembersInjector implements MembersInjector<ValidateAuthTokenTask> {
    private final Provider uRampServiceProvider;

    public ValidateAuthTokenTask_MembersInjector(Provider lazyProvider) {
        this.uRampServiceProvider = lazyProvider;
    }

    public static MembersInjector<ValidateAuthTokenTask> create(Provider lazyProvider) {
        return new ValidateAuthTokenTask_MembersInjector(lazyProvider);
    }

    public static void injectURampService(ValidateAuthTokenTask validateAuthTokenTask, URampService uRampService) {
        validateAuthTokenTask.uRampService = uRampService;
    }

    @Override
    public void injectMembers(ValidateAuthTokenTask validateAuthTokenTask) {
        // The untyped provider's value is cast here, so a mismatched binding fails at injection
        // rather than at construction.
        injectURampService(validateAuthTokenTask, (URampService) this.uRampServiceProvider.get());
    }
}
