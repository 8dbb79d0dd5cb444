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

import com.telneto.bread.state.CategoryLoader;
import com.telneto.bread.features.confirmcafe.composables.CafeConfirmedEvent;
import com.telneto.bread.tasks.base.FetchTask;
import com.telneto.bread.tasks.support.TaskCallback;
import com.telneto.bread.repository.CafeInfoRepository;
import com.telneto.bread.ui.types.PickUpMethod;
import com.telneto.bread.ui.utils.EventBus;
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

    /**
     * Set in onCreate, and the navigation helpers below need it to build their intents.
     */
    public Cafe cafe;
    public Context context;
    @Inject
    public CafeInfoRepository eventBus;

    /**
     * Only success posts an event, CafeConfirmedEvent(true, null). No callback here handles a
     * failure.
     */
    public void startConfirmCafe(CafeModel cafeModel, FulfillmentType fulfillmentType, PickupTime pickupTime,
                                    int deliveryAreaId, Address address, Integer addressStatus, BigDecimal deliveryFee, PickUpMethod async) {

        FetchTask<Void> task = new ConfirmCafeTask(cafeModel, fulfillmentType, pickupTime, deliveryAreaId, address, addressStatus,deliveryFee, async);
        task.setCallback(new TaskCallback() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getInstance().post(new CafeConfirmedEvent(true, null));
            }
        });

        if (!task.isRunning()) {
            task.execute();
        }
    }

    // Loads the menu for the cafe when none is stored for it yet.
    public void ensureMenuLoaded(CategoryLoader categoryLoader, long cafeId) {
        boolean exists = false;
        QueryBuilder<Menu, Long> queryBuilder = categoryLoader.database.menuDao.get().queryBuilder();
        try {
            queryBuilder.where().eq("CAFE_ID", cafeId);
            // Any stored menu row for this cafe counts as loaded.
            if (queryBuilder.countOf() > 0) {
                exists = true;
            }
        } catch (SQLException e) {

            // On a query error exists stays false, so the menu is loaded anyway.
            a_2.d_4.c("Menu isExistsByCafeId: cafeId for " + cafeId + " Exception: " + e, new Object[0]);
        }
        if (!exists) {
            categoryLoader.loadMenu(cafeId, true, false, null);
        }
    }
    /**
     * Clears the stack back to HomeActivity, then opens the menu category on top of it.
     */
    public void goToHome() {
        Intent menuIntent = new Intent(context, HomeActivity.class);
        menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);

        Intent menuNavigationIntent = new Intent(context, MenuCategoryActivity.class);
        startActivity(menuNavigationIntent);
    }

    public void openCartSummary(boolean openCheckoutDrawer, boolean clearHome) {
        // With clearHome the stack is reset to HomeActivity first, so the cart summary opens above
        // home.
        if (clearHome) {
            Intent homeIntent = new Intent(context, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
        Intent cartSummaryIntent = new Intent(context, CartSummaryActivity.class);
        cartSummaryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(openCheckoutDrawer) {
            // The extra is only added when requested.
            cartSummaryIntent.putExtra("OPEN_CHECKOUT", true);
        }
        startActivity(cartSummaryIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) TelnetoApp.getAppComponent()).inject(this);
        context = getContext();
    }
}
