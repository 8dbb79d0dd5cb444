/*
 * Supplies a FetchPayPalTask with its PayPalService. injectMembers takes a service from the
 * provider held since construction and hands it to injectPayPalService, which sets the task's
 * payPalService field. The task can be used only after that call.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PayPalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchPayPalTask_MembersInjector
implements MembersInjector<FetchPayPalTask> {
    private final Provider<PayPalService> payPalServiceProvider;

    public FetchPayPalTask_MembersInjector(Provider<PayPalService> payPalServiceProvider) {
        this.payPalServiceProvider = payPalServiceProvider;
    }

    public static MembersInjector<FetchPayPalTask> create(Provider<PayPalService> provider) {
        // create only wraps the provider; no service is requested until injectMembers runs.
        return new FetchPayPalTask_MembersInjector(provider);
    }

    public static void injectPayPalService(FetchPayPalTask fetchPayPalTask, PayPalService payPalService) {
        fetchPayPalTask.payPalService = payPalService;
    }

    public void injectMembers(FetchPayPalTask fetchPayPalTask) {
        FetchPayPalTask_MembersInjector.injectPayPalService(fetchPayPalTask, this.payPalServiceProvider.get());
    }
}
