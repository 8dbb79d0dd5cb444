/*
 * Handles a successful address search by casting the result to a List and posting an
 * AddressSelection event that carries the original query and that list. The event goes to the bus
 * returned by EnforcerProvider.getInstance().
 */
package com.telneto.bread.account.views;

import app.events2.AddressSelection;

import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import java.util.List;

class AddressSearchCallback implements RetrofitTaskCallback {
    public final String query;

    public AddressSearchCallback(String query) {
        this.query = query;
    }

    @Override
    public final void onSuccess(Object result) {
        List addresses = (List) result;
        AddressSelection event = new AddressSelection(query, addresses, null);
        EnforcerProvider.getInstance().post(event);
    }
}
