/*
 * Turns a list of past orders into rows for a detail list, resolving each past item against the
 * current cafe's menu. The constructor wires every collaborator itself from the app component and
 * builds a fresh DateFormatter and CartItemResolver. After that, call needs only the orders, the
 * schedule-and-stockout data and the recents flag passed in. call reads the menu transitions once,
 * then walks the orders in list order. For each order it may add a summary row, followed by one
 * detail row per item that still resolves.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderMenuRepository;

import app.availability.CartAvailabilityManager;
import app.availability.CartItemResolver;

import app.payment3.DetailBase;
import app.payment3.DetailsScreen;
import app.payment3.SummaryScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import di.CartAvailabilityManagerFactory;
import app.di2.DaggerAppComponent;

public class RecentItemsTransitionTask extends RoboAsyncTask {
    private final List<PastOrder> mPastOrders;
    private final ScheduleAndStockout mScheduleAndStockout;
    /**
     * When true, each order gets a SummaryScreen row carrying its formatted fulfil date and id
     * ahead of its items, and that row is dropped again if none of the items resolve.
     */
    private final boolean mFromRecents;

    @Inject
    public DateFormatter dateFormatter;
    @Inject
    public CartItemResolver menuTransitionHelper;
    @Inject
    public CartAvailabilityManager cartItemAvailabilityResolver;
    @Inject
    public CafeSelectionManager currentCafeModel;
    @Inject
    public OrderMenuRepository menuModel;

    public RecentItemsTransitionTask(List<PastOrder> pastOrders, ScheduleAndStockout scheduleAndStockout, boolean fromRecents) {
        this.mPastOrders = pastOrders;
        this.mScheduleAndStockout = scheduleAndStockout;
        this.mFromRecents = fromRecents;
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        RecentItemsTransitionTask_MembersInjector.injectCartItemAvailabilityResolver(this,
                CartAvailabilityManagerFactory.create(appComponent.appModule));
        RecentItemsTransitionTask_MembersInjector.injectCurrentCafeModel(this,
                (CafeSelectionManager) appComponent.cafeSelectionManagerProvider.get());
        RecentItemsTransitionTask_MembersInjector.injectDateFormatter(this, new DateFormatter());
        RecentItemsTransitionTask_MembersInjector.injectMenuModel(this,
                (OrderMenuRepository) appComponent.orderMenuRepositoryProvider.get());
        RecentItemsTransitionTask_MembersInjector.injectMenuTransitionHelper(this,
                new CartItemResolver((OrderMenuRepository) appComponent.orderMenuRepositoryProvider.get()));
    }

    @Override
    public List<DetailBase> call() {
        List<DetailBase> data = new ArrayList<>();
        // Transitions for the current cafe are fetched once and reused for every item of every
        // order; the null second argument is passed to findMenuTransitions as is.
        Map transitions = menuModel.findMenuTransitions(currentCafeModel.getCurrentCafeId(), null);
        for (final PastOrder pastOrder : mPastOrders) {
            SummaryScreen garbage = new SummaryScreen();
            if (mFromRecents) {
                garbage.formattedDate = dateFormatter.getFormattedPastOrderDate(pastOrder.getDates().getOrderFulfill());
                garbage.orderId = pastOrder.getOrderId();
                data.add(garbage);
            }
            int itemCount = 0;
            for (final CartItem pastOrderItem : pastOrder.getItems()) {
                DetailsScreen garbage2 = new DetailsScreen();
                // The sequence number is set to 0 on the item object taken from the past order
                // itself, before it is resolved.
                pastOrderItem.setSequenceNum(0L);
                CartItem resolvedCartItem = menuTransitionHelper.resolveCartItem(currentCafeModel.getCurrentCafeId(), pastOrderItem, transitions, mScheduleAndStockout, false);
                // A null resolution skips the item: no detail row is added and itemCount is left
                // unchanged. For example, with mFromRecents set, an order of three items of which
                // one resolves yields one summary row and one detail row.
                if (resolvedCartItem != null) {
                    garbage2.cartItem = cartItemAvailabilityResolver.buildCartItem(resolvedCartItem,
                            currentCafeModel.getCurrentCafeId(), mScheduleAndStockout, false);
                    garbage2.orderId = pastOrder.getOrderId();
                    data.add(garbage2);
                    itemCount++;
                }
            }
            // An order without any resolvable item gets no summary entry
            if (mFromRecents && itemCount == 0) {
                // Takes back the summary row added at the top of this iteration, so an order whose
                // items all resolve to null, for example two of two, contributes no rows at all.
                data.remove(garbage);
            }
        }
        return data;
    }

}
