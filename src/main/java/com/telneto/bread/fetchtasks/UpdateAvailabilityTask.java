/*
 * Builds an updated list of cart items for one cafe as a background task. The constructor stores
 * the inputs and wires its three helpers from the AppComponent. call() fetches the cafe's menu
 * node map once, moves each item onto that map with MenuTransitionHelper, and passes each non-null
 * result through CartItemAvailabilityResolver. The same cafe id, schedule and sequence-number flag
 * are given to both steps.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.MenuModel;

import di.AvailabilityResolverFactory;
import app.di2.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import cartitems.CartItemAvailabilityResolver;
import cartitems.MenuTransitionHelper;

/**
 * Runs each cart item through the menu transition for the selected cafe and resolves its
 * availability; items for which the transition yields nothing are left out of the result.
 */
public class UpdateAvailabilityTask extends RoboAsyncTask {

    private final List<CartItem> mCartItems;
    private final ScheduleAndStockout mScheduleAndStockout;
    private final long mSelectedCafeId;
    /**
     * Passed unchanged to both the transition step and the availability step.
     */
    private final boolean maintainSequenceNumber;
    @Inject
    public CartItemAvailabilityResolver cartItemAvailabilityResolver;
    @Inject
    public MenuModel menuModel;
    @Inject
    public MenuTransitionHelper menuTransitionHelper;

    public UpdateAvailabilityTask(List<CartItem> cartItems, long selectedCafeId, ScheduleAndStockout
            scheduleAndStockout, boolean maintainSequenceNumber) {
        mCartItems = cartItems;
        mSelectedCafeId = selectedCafeId;
        mScheduleAndStockout = scheduleAndStockout;
        this.maintainSequenceNumber = maintainSequenceNumber;
        AppComponent appComponent = (AppComponent) TelnetoApp.getAppComponent();
        // A new resolver is built through AvailabilityResolverFactory for each task. The menu
        // model comes from the component's provider, and the transition helper comes from the
        // component directly.
        UpdateAvailabilityTask_MembersInjector.injectCartItemAvailabilityResolver(this,
                AvailabilityResolverFactory.newInstance(appComponent.availabilityResolverDependency));
        UpdateAvailabilityTask_MembersInjector.injectMenuModel(this, (MenuModel) appComponent.getMenuModelProvider().get());
        UpdateAvailabilityTask_MembersInjector.injectMenuTransitionHelper(this, appComponent.menuTransitionHelper());
    }

    @Override
    public List<CartItem> call() {
        List<CartItem> modifiedCartItems = new ArrayList<>();

        // Looked up once before the loop and reused for every item; the second argument is passed
        // as null.
        Map menuNodeMap = menuModel.getMenuNodeMap(mSelectedCafeId, null);

        // Iterates the list given to the constructor, so that list must not be null; an empty list
        // gives an empty result.
        for (CartItem cartItem : mCartItems) {
            CartItem item = menuTransitionHelper.transitionCartItem(mSelectedCafeId, cartItem,
                    menuNodeMap, mScheduleAndStockout, maintainSequenceNumber);

            if (item != null) {
                // The output keeps the input order. For example, if three items go in and the
                // second transitions to null, the result is a two-item list holding the resolved
                // first and third items.
                modifiedCartItems.add(cartItemAvailabilityResolver.resolveAvailability(
                        item, mSelectedCafeId, mScheduleAndStockout, maintainSequenceNumber));
            }
        }
        return modifiedCartItems;
    }
}
