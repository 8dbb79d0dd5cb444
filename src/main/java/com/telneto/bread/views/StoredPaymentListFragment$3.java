/*
 * Turns the result of a network call that returns no body into an AddPayPalEvent on the shared
 * event bus: true with no error on success, false with the exception on failure.
 */
package com.telneto.bread.views;

import com.telneto.bread.network.error.TelnetoException;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import d.a.a.f0.i.AddPayPalEvent;
import com.telneto.bread.common.utils.EnforcerProvider;

public class StoredPaymentListFragment$3 implements RetrofitTaskCallback<Void> {
    public StoredPaymentListFragment$3(StoredPaymentListFragment fragment) {}

    @Override
    public void onException(TelnetoException exception) {
        EnforcerProvider.getInstance().post(new AddPayPalEvent(false, exception));
    }

    @Override
    public void onSuccess(Void result) {
        EnforcerProvider.getInstance().post(new AddPayPalEvent(true, null));
    }
}
