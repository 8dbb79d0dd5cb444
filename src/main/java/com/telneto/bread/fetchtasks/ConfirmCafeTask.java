/*
 * Creates the order cart for a chosen cafe as a background task. The constructor captures the
 * cafe, order type, pickup time, lead time, address and table number, and takes the
 * OrderCartManager from the app component. call() hands all six values to createCartForCafe, so
 * the task's only effect is the change in the cart manager's state.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.models.PickupTime;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.OrderCartManager;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public class ConfirmCafeTask extends RoboAsyncTask {

    private final CafeModel cafeModel;

    private final OrderType orderType;

    private final PickupTime pickupTime;

    private final Address address;

    /**
     * Boxed, so it may be null, and it is passed on to the cart manager as it is.
     */
    private final Integer tableNumber;

    private final int leadTime;

    @Inject
    public OrderCartManager cartModel;

    public ConfirmCafeTask(CafeModel cafeModel, OrderType orderType, PickupTime pickupTime, int leadTime, Address address, Integer tableNumber) {
        this.cafeModel = cafeModel;
        this.orderType = orderType;
        this.pickupTime = pickupTime;
        this.address = address;
        this.tableNumber = tableNumber;
        this.leadTime = leadTime;
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        // getCartModel() yields a provider whose value is cast and assigned here, so cartModel is
        // set before call() runs.
        ConfirmCafeTask_MembersInjector.injectCartModel(this, (OrderCartManager) base.getCartModel().get());
    }

    @Override
    public Void call() {
        cartModel.createCartForCafe(cafeModel, orderType, pickupTime, leadTime, address, tableNumber);
        // The Void return type requires null; callers get no value from this task.
        return null;
    }
}
