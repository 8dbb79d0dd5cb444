/*
 * Sets a ValidateAddressFetchTask's cafeService field for Dagger. Each injectMembers call asks the
 * provider for a CafeService and stores it through the static injectCafeService helper, which
 * callers may also use to set the field themselves.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ValidateAddressFetchTask_MembersInjector implements MembersInjector<ValidateAddressFetchTask> {
    private final Provider cafeServiceProvider;

    public ValidateAddressFetchTask_MembersInjector(Provider lazyProvider) {
        this.cafeServiceProvider = lazyProvider;
    }

    public static MembersInjector<ValidateAddressFetchTask> create(Provider lazyProvider) {
        return new ValidateAddressFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectCafeService(ValidateAddressFetchTask validateAddressFetchTask, CafeService cafeService) {
        validateAddressFetchTask.cafeService = cafeService;
    }

    @Override
    public void injectMembers(ValidateAddressFetchTask validateAddressFetchTask) {
        // One provider lookup per injected task.
        injectCafeService(validateAddressFetchTask, (CafeService) this.cafeServiceProvider.get());
    }
}
