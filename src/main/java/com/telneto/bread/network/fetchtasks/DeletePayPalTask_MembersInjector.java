/*
 * Fills the payPalService field of a DeletePayPalTask for Dagger. The factory stores a provider,
 * and each injectMembers call pulls a service from it and assigns it through injectPayPalService.
 * The task must already exist, and it receives nothing until injection runs.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PayPalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeletePayPalTask_MembersInjector
implements MembersInjector<DeletePayPalTask> {
    private final Provider<PayPalService> payPalServiceProvider;

    public DeletePayPalTask_MembersInjector(Provider<PayPalService> payPalServiceProvider) {
        this.payPalServiceProvider = payPalServiceProvider;
    }

    public static MembersInjector<DeletePayPalTask> create(Provider<PayPalService> provider) {
        return new DeletePayPalTask_MembersInjector(provider);
    }

    public static void injectPayPalService(DeletePayPalTask deletePayPalTask, PayPalService payPalService) {
        // Assigns the field directly, so the field must stay accessible from this package. No null
        // check is made, so a null service is stored as it is.
        deletePayPalTask.payPalService = payPalService;
    }

    public void injectMembers(DeletePayPalTask deletePayPalTask) {
        DeletePayPalTask_MembersInjector.injectPayPalService(deletePayPalTask, this.payPalServiceProvider.get());
    }
}
