/*
 * Gives cafe-selection fragments shared steps: confirming a cafe in the background, making sure a
 * cafe's menu is stored, and navigating to the home, menu or cart screen. onCreate injects
 * dependencies and stores the context that the navigation methods pass to every Intent, so those
 * methods rely on onCreate having run. Confirmation reports success by posting a
 * CafeConfirmedEvent on the shared bus rather than by returning a value.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telneto.bread.BaseOmniFragment;
import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Address;
import com.telneto.bread.common.models.Cafe;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.FulfillmentType;
import com.telneto.bread.common.models.Menu;
import com.telneto.bread.common.models.PickupTime;
import com.telneto.bread.fetchtasks.ConfirmCafeTask;

import com.telneto.bread.order.MenuLoader;
import com.telneto.bread.features.cart.CartActivity;
import com.telneto.bread.views.menu.views.MenuCategoryActivity;
import com.telneto.bread.features.confirmcafe.composables.CafeConfirmedEvent;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.network.utils.TaskCallback;
import com.telneto.bread.order.repository.CafeLookupRepository;
import com.telneto.bread.features.confirmcafe.composables.PickupMethod;
import com.telneto.bread.common.utils.BusProvider;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.features.home.HomeActivity;
import app.di2.DaggerAppComponent;

import java.math.BigDecimal;
import java.sql.SQLException;

import javax.inject.Inject;

import p.a.a_2;

/**
 * <p>
 * Base class for fragments used as containers for the "Cafe Selection"
 * step in the Ordering/Cafe selection process.
 */
public class BaseCafeSelectionFragment extends BaseOmniFragment {

    public Cafe cafe;
    public Context context;
    @Inject
    public CafeLookupRepository eventBus;

    public void startConfirmCafe(CafeModel cafeModel, FulfillmentType fulfillmentType, PickupTime pickupTime,
                                    int deliveryAreaId, Address address, Integer addressStatus, BigDecimal deliveryFee, PickupMethod async) {

        // The fulfillment type is matched to an OrderType by comparing string forms. When no name
        // matches, including a null type whose string form is "null", RPU is used.
        RoboAsyncTask task = new ConfirmCafeTask(cafeModel, java.util.Arrays.stream(OrderType.values()).filter(t -> t.toString().equals(String.valueOf(fulfillmentType))).findFirst().orElse(OrderType.RPU), pickupTime, deliveryAreaId, address, addressStatus);
        // Only onSuccess is overridden here; it ignores the result and posts a confirmed event
        // with a true flag and no error.
        task.setCallback(new TaskCallback() {
            @Override
            public void onSuccess(Object result) {
                BusProvider.getInstance().post(new CafeConfirmedEvent(true, null));
            }
        });

        // Starts the task only when it is not already running.
        if (!task.isRunning()) {
            task.execute();
        }
    }

    // Loads the menu for the cafe when none is stored for it yet.
    public void ensureMenuLoaded(MenuLoader categoryLoader, long cafeId) {
        boolean exists = false;
        QueryBuilder<Menu, Long> queryBuilder = categoryLoader.getMenuCache().menuDao.get().queryBuilder();
        try {
            // Counts stored menus whose CAFE_ID column equals cafeId. A SQL error is logged and
            // leaves exists false, so the menu is then loaded.
            queryBuilder.where().eq("CAFE_ID", cafeId);
            if (queryBuilder.countOf() > 0) {
                exists = true;
            }
        } catch (SQLException e) {

            a_2.d_4.c("Menu isExistsByCafeId: cafeId for " + cafeId + " Exception: " + e, new Object[0]);
        }
        if (!exists) {
            // The blocking load runs on a new thread so the caller returns at once; nothing here
            // waits for it to finish.
            new Thread(() -> categoryLoader.loadMenuBlocking(cafeId, null)).start();
        }
    }
    public void goToHome() {
        Intent menuIntent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing home instance. The menu category screen
        // is then started on top, so the user lands on the menu with home beneath it.
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);

        Intent menuNavigationIntent = new Intent(context, MenuCategoryActivity.class);
        startActivity(menuNavigationIntent);
    }

    public void openCartSummary(boolean openCheckoutDrawer, boolean clearHome) {
        // With clearHome, the home screen is brought to the front first, so the cart opens
        // directly above it.
        if (clearHome) {
            Intent homeIntent = new Intent(context, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
        Intent cartSummaryIntent = new Intent(context, CartActivity.class);
        cartSummaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(openCheckoutDrawer) {
            cartSummaryIntent.putExtra("OPEN_CHECKOUT", true);
        }
        startActivity(cartSummaryIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).inject(this);
        // Stored after injection; the navigation methods build every Intent from this field.
        context = getContext();
    }
}
