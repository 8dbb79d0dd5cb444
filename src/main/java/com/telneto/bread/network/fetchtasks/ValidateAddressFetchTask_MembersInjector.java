package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.CafeService;

import dagger.MembersInjector;

import uj.i_2;

/**
 * Injects CafeService into ValidateAddressFetchTask by a direct field write, so cafeService cannot
 * be private.
 */
public final class ValidateAddressFetchTask_MembersInjector implements MembersInjector<ValidateAddressFetchTask> {
    private final i_2 cafeServiceProvider;

    public ValidateAddressFetchTask_MembersInjector(i_2 lazyProvider) {
        this.cafeServiceProvider = lazyProvider;
    }

    public static MembersInjector<ValidateAddressFetchTask> create(i_2 lazyProvider) {
        return new ValidateAddressFetchTask_MembersInjector(lazyProvider);
    }

    public static void injectCafeService(ValidateAddressFetchTask validateAddressFetchTask, CafeService cafeService) {
        validateAddressFetchTask.cafeService = cafeService;
    }

    @Override
    public void injectMembers(ValidateAddressFetchTask validateAddressFetchTask) {
        // get() runs once per injection and its result is cast to CafeService; a null result is
        // stored unchecked.
        injectCafeService(validateAddressFetchTask, (CafeService) this.cafeServiceProvider.get());
    }
}
