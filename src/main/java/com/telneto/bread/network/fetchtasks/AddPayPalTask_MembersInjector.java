/*
 * Dagger members injector for AddPayPalTask. injectMembers asks the held provider for a
 * PayPalService and passes it to the static injectPayPalService, which writes it into the task's
 * payPalService field. The static method can also be called directly with a service that is
 * already in hand.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.PayPalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPayPalTask_MembersInjector
implements MembersInjector<AddPayPalTask> {
    private final Provider<PayPalService> payPalServiceProvider;

    public AddPayPalTask_MembersInjector(Provider<PayPalService> payPalServiceProvider) {
        this.payPalServiceProvider = payPalServiceProvider;
    }

    public static MembersInjector<AddPayPalTask> create(Provider<PayPalService> provider) {
        return new AddPayPalTask_MembersInjector(provider);
    }

    public static void injectPayPalService(AddPayPalTask addPayPalTask, PayPalService payPalService) {
        addPayPalTask.payPalService = payPalService;
    }

    public void injectMembers(AddPayPalTask addPayPalTask) {
        // get() runs on every call, so whether separate tasks share one service depends on how the
        // provider is bound.
        AddPayPalTask_MembersInjector.injectPayPalService(addPayPalTask, this.payPalServiceProvider.get());
    }
}
