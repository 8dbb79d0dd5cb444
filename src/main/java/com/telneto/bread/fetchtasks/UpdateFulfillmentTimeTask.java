/*
 * A background task that stores a fulfillment time, an ASAP flag and an order type, then passes
 * all three to CartModel.updateFulfillment when run. The constructor gets the CartModel from the
 * AppComponent's provider.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.CartModel;

import app.di2.AppComponent;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Updates the cart's fulfillment time, ASAP flag and order type through the CartModel.
 */

public class UpdateFulfillmentTimeTask extends RoboAsyncTask {

    private final DateTime fulfillmentTime;
    private final boolean isASAP;
    private final OrderType orderType;
    @Inject
    public CartModel cartModel;

    /**
     * The three values are kept as given, with no null or consistency checks, and forwarded
     * unchanged.
     */
    public UpdateFulfillmentTimeTask(DateTime fulfillmentTime, boolean isASAP, OrderType orderType) {
        this.fulfillmentTime = fulfillmentTime;
        this.isASAP = isASAP;
        this.orderType = orderType;
        UpdateFulfillmentTimeTask_MembersInjector.injectCartModel(this,
                (CartModel) ((AppComponent) TelnetoApp.getAppComponent()).getCartModelProvider().get());
    }

    @Override
    public Void call() {
        cartModel.updateFulfillment(fulfillmentTime, isASAP, orderType);
        // There is nothing to return, so the Void result is null.
        return null;
    }
}
