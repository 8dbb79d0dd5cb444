/*
 * Task that gets the app's CartModel injected in its constructor and, when call runs, hands the
 * fulfillment type given at construction to cartModel.updateFulfillmentType, then returns null.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.FulfillmentType;
import com.telneto.bread.models.CartModel;
import com.telneto.bread.network.l.FetchTask;

import javax.inject.Inject;

public class UpdateFulfillmentTypeTask extends FetchTask<Void> {

    @Inject public CartModel cartModel;

    private final FulfillmentType fulfillmentType;

    public UpdateFulfillmentTypeTask(FulfillmentType fulfillmentType) {
        this.fulfillmentType = fulfillmentType;

        // Injection runs in the constructor, so cartModel is set before call can use it.
        TelnetoApp.getAppComponent().inject(this);
    }

    @Override
    public Void call() {
        cartModel.updateFulfillmentType(fulfillmentType);
        return null;
    }

}
