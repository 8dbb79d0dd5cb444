/*
 * Loads the customization information for one option set through the menu repository's session and
 * wraps it in a SuccessEvent. call() chooses the cafe id for the lookup. If CartHelper reports a
 * gift-card-only cart, the fixed id 500000 is used. Otherwise the id given to the constructor is
 * used, or the repository's current cafe id if none was given. Both constructors inject the menu
 * repository and the cart manager from the app component before call() runs.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.CustomizationInformation;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.OrderCartManager;
import com.telneto.bread.order.OrderMenuRepository;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

import app.cart.utils.CartHelper;

public class CustomizeProductFetchTask extends RoboAsyncTask {

    @Inject
    public OrderMenuRepository menuModel;

    @Inject
    public OrderCartManager cartModel;

    private final long optSetId;

    /**
     * Boxed so that null can mean no cafe was given; the one-argument constructor sets it to null.
     */
    private final Long cafeId;

    public CustomizeProductFetchTask(long optSetId){
        this.optSetId = optSetId;
        this.cafeId = null;
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        CustomizeProductFetchTask_MembersInjector.injectMenuModel(this, (OrderMenuRepository) base.getOrderRepository().get());
        CustomizeProductFetchTask_MembersInjector.injectCartModel(this, (OrderCartManager) base.getCartModel().get());
    }

    public CustomizeProductFetchTask(long cafeId, long optSetId) {
        this.optSetId = optSetId;
        this.cafeId = cafeId;
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        CustomizeProductFetchTask_MembersInjector.injectMenuModel(this, (OrderMenuRepository) base.getOrderRepository().get());
        CustomizeProductFetchTask_MembersInjector.injectCartModel(this, (OrderCartManager) base.getCartModel().get());
    }

    @Override
    public SuccessEvent call() {
        CustomizationInformation customizationInformation;
        // The gift card check runs first, so it overrides a cafe id passed to the constructor.
        if (CartHelper.isGiftCardOnlyCart(cartModel)){
            customizationInformation = menuModel.session.getCustomization(500000L, optSetId);
        } else {
            // Example: new CustomizeProductFetchTask(12, 7) on a normal cart looks up option set 7
            // at cafe 12, while new CustomizeProductFetchTask(7) reads the current cafe id when
            // call() runs, not when the task is built.
            customizationInformation = cafeId != null ? menuModel.session.getCustomization(cafeId, optSetId) :
                    menuModel.session.getCustomization(menuModel.cafeIdProvider.getCurrentCafeId(), optSetId);
        }

        return new SuccessEvent(customizationInformation);
    }


    /**
     * Fixed result of call(), carrying the customization information exactly as the session
     * returned it.
     */
    public static class SuccessEvent {
        private final CustomizationInformation customizationInformation;

        public SuccessEvent(CustomizationInformation customizationInformation) {
            this.customizationInformation = customizationInformation;
        }

        public CustomizationInformation getCustomizationInformation() {
            return customizationInformation;
        }
    }
}
