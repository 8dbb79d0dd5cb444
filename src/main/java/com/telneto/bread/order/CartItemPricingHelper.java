package com.telneto.bread.order;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.DynamicPricingRules;
import com.telneto.bread.common.models.NutritionAndPriceInformation;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.utils.CartItemFormatter;
import com.telneto.bread.features.pdp.PlacardDetailsViewModel;
import com.telneto.bread.network.fetchtasks.CollatingTask;
import com.telneto.bread.network.fetchtasks.NutritionAndPriceFetchTask;
import com.telneto.bread.order.model.CartItemFactory;

import java.math.BigDecimal;
import java.util.ArrayList;

import pricing.CartItemCallback;

/**
 * A helper class that fetches price information for a {@link CartItem}
 * or for an {@link OptSet} with an optional {@link OrderComposition}.
 */
public final class CartItemPricingHelper {
    /**
     * Formatter supplied by the creator of this helper
     */
    public final CartItemFormatter priceFormatter;

    /**
     * The view that is notified of price changes
     */
    public CartItemCallback view;

    /**
     * The {@link CartItem} that is being
     * priced.
     */
    public CartItem cartItem;

    /**
     * The {@link NutritionAndPriceInformation} that was returned
     * from {@link #priceTask} and most recently created
     */
    public NutritionAndPriceInformation priceInfo;

    /**
     * The {@link NutritionAndPriceFetchTask} that fetches price
     * information
     */
    public NutritionAndPriceFetchTask priceTask;

    /**
     * When set, executed instead of {@link #priceTask}
     */
    public CollatingTask collatingTask;

    /**
     * Totals from the most recent price information.
     * */
    public BigDecimal totalPrice;
    /**
     * Stays 0, and totalPrice stays null, until the first price information arrives.
     */
    public double totalCalories;

    /**
     * Whether or not this should be updated based on
     * changes to a captured {@link CartItem} or just fetches
     * the price of a generic {@link OptSet}
     */
    public final boolean usesCartItem;

    /**
     * Constructor for pricing an {@link OptSet} for the given view.
     */
    public CartItemPricingHelper(PlacardDetailsViewModel view, CartItemFormatter formatter) {
        // OptSet mode: cartItem stays null, so applyPriceInfo reports price and calories instead
        // of a priced item.
        this.view = view;
        priceFormatter = formatter;
        usesCartItem = false;
    }

    /**
     * {@link CartItem}-normalized constructor.
     */
    public CartItemPricingHelper(CartItem cartItem, CartItemFormatter formatter) {
        // CartItem mode: view stays null until it is assigned, and refreshPrice fetches nothing
        // before then.
        this.cartItem = cartItem;
        this.priceFormatter = formatter;
        this.usesCartItem = true;
    }

    /**
     * Sets a freshly built {@link CartItem} on {@link #priceTask}, creating the task
     * if it does not exist yet, updates the task's {@link DynamicPricingRules} context
     * and then refreshes the price.
     *
     * @param choices optional list of choices (composition) for creation of lightweight cartItem
     * @param optSet the optSet for prices
     */
    public final void updatePrice(OrderComposition choices, final OptSet optSet, final long cafeId,
                             boolean fromNet, long selectedItemId
    ) {

        // The task is built once with this cafeId. Later calls only swap its cart item, so a
        // different cafeId has no effect.
        if (priceTask == null) {
            priceTask = createPriceTask(cafeId, createCartItem(choices, optSet, selectedItemId), true);
        } else {
            priceTask.setCartItem(createCartItem(choices, optSet, selectedItemId));
        }

        // Rules may have changed since the task was created, so the context is reset on every
        // update. It is null when no rules are loaded.
        DynamicPricingRules.Context currentContext = null;
        if (DynamicPricing.Companion.getCurrentRules() != null) {
            currentContext = DynamicPricing.Companion.getCurrentRules().getContext();
        }
        priceTask.setContext(currentContext);
        refreshPrice(fromNet);
    }

    /**
     * Creates a lightweight {@link CartItem} for the request.
     * */
    public static CartItem createCartItem(OrderComposition composition, OptSet optSet, long selectedItemId) {
        if (composition == null) {
            new CartItemFactory();
            CartItem cartItem = CartItemFactory.fromOptSet(optSet);
            // The selected item id is stored as the sequence number.
            cartItem.setSequenceNum(selectedItemId);

            return cartItem;
        } else {
            new CartItemFactory();
            CartItem cartItem = CartItemFactory.fromOptSetWithComponents(
                    optSet, 1, null, null, new ArrayList<>(), composition.getModel(),
                    new ArrayList<>()
            );
            cartItem.setSequenceNum(selectedItemId);

            return cartItem;
        }
    }

    public final NutritionAndPriceFetchTask createPriceTask(long cafeId, CartItem cartItem, boolean setCallback) {
        DynamicPricingRules.Context currentContext = null;
        if (DynamicPricing.Companion.getCurrentRules() != null) {
            currentContext = DynamicPricing.Companion.getCurrentRules().getContext();
        }

        NutritionAndPriceFetchTask task = new NutritionAndPriceFetchTask(cafeId, currentContext);
        task.setCartItem(cartItem);
        task.setBackgroundTask(true);

        // Without this callback, results never reach this helper.
        if (setCallback) {
            task.setCallback(new NutritionPriceCallback(this));
        }

        return task;
    }

    /**
     * Saves the {@link NutritionAndPriceInformation} received from {@link #priceTask}
     * and passes it on to {@link #view}.
     * */
    public final void applyPriceInfo(NutritionAndPriceInformation info) {
        // save for later
        priceInfo = info;
        // Totals are stored even with no view, so a later refreshPrice(false) can replay them.
        totalCalories = info.getTotalCalories();
        totalPrice = info.getTotalPrice();
        info.getOriginalPriceOfProduct();
        info.getAdjustedPrice();

        if (view != null) {
            if (usesCartItem) {
                BigDecimal price = info.getTotalPrice();
                CartItem cartItem = this.cartItem;
                // Overwrites the captured cart item's total with the fetched total.
                cartItem.setTotalPrice(price);
                view.onCartItemPriced(cartItem);
            } else {
                view.onPriceAndCaloriesUpdated(info.getOriginalPriceOfProduct(), info.getTotalCalories());
                view.onNutritionUpdated(info.getNutrition());
            }
        }
    }

    /**
     * Reapplies the cached price information, or else runs the {@link CollatingTask}
     * or executes {@link #priceTask} directly, if it's not being executed currently.
     *
     * @param addToNetworkState when true, fetches again even if price information is cached
     * */
    public final void refreshPrice(boolean addToNetworkState) {
        // Cached info is replayed synchronously unless a fresh fetch is requested.
        if (priceInfo != null && !addToNetworkState) {
            // call synchronously
            applyPriceInfo(priceInfo);
            return;
        }

        // fresh fetching will occur
        if (view != null) {
            // collatingTask takes precedence. Without it, priceTask must already exist, and it is
            // not restarted while running.
            if (collatingTask != null) {
                collatingTask.executeIfNotRunning();
            } else if (!priceTask.isRunning()) {
                priceTask.execute();
            }
        }
    }
}
