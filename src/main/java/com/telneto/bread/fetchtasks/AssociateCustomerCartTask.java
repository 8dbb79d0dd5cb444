/*
 * A background task whose call() hands off to CartManager.associateCustomerCart(); the constructor
 * fetches the CartManager from the app-wide AppComponent itself rather than relying on an outside
 * injector.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.network.roboasync.RoboAsyncTask;

import app.di2.AppComponent;

import javax.inject.Inject;

import com.telneto.bread.features.cart.CartManager;

/**
 * Associates the customer's cart through the {@link CartManager}.
 */

public class AssociateCustomerCartTask extends RoboAsyncTask {

    @Inject
    public CartManager cartManager;

    /**
     * Injection happens here, so a task created with new is ready to run.
     */
    public AssociateCustomerCartTask() {
        AssociateCustomerCartTask_MembersInjector.injectCartManager(this,
                ((AppComponent) TelnetoApp.getAppComponent()).cartManager());
    }

    @Override
    public Void call() {
        cartManager.associateCustomerCart();
        // The declared result type is Void, so null is the only value to return.
        return null;
    }
}
