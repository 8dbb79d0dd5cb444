package com.telneto.bread.order;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.network.fetchtasks.CollatedResults;
import com.telneto.bread.network.fetchtasks.NutritionAndPriceFetchTask;
import com.telneto.bread.network.utils.TaskCallback;

import java.math.BigDecimal;

/**
 * {@link com.telneto.bread.network.utils.TaskCallback} that adds the prices of the child items,
 * fetched with {@link NutritionAndPriceFetchTask}, to the priced {@link CartItem}.
 */
public final class CartItemPriceCallback implements TaskCallback {
    /**
     * The helper whose {@link CartItem} is being priced.
     */
    public final CartItemPricingHelper pricing;

    /**
     * A prefix {@link String} for retrieving the correct {@link NutritionAndPriceFetchTask.SuccessEvent}
     * for each {@link CartItem} in {@link CollatedResults}
     */
    public final String childKeyPrefix;

    /**
     * The {@link CartItem} whose base price is held in {@link #basePrice}.
     */
    private CartItem basePriceItem;

    /**
     * The total of {@link #basePriceItem} before any child or side prices were added.
     */
    private BigDecimal basePrice;

    /**
     * The key for child i is the prefix followed by i, e.g. "p" and 2 give "p2".
     */
    public CartItemPriceCallback(CartItemPricingHelper pricing, String childItemKey) {
        this.pricing = pricing;
        this.childKeyPrefix = childItemKey;
    }

    @Override
    public final void onSuccess(Object result) {
        CollatedResults results = (CollatedResults) result;

        // Nothing is priced once the view is detached.
        if (results == null || pricing.view == null) {
            return;
        }

        CartItem item = pricing.cartItem;
        // Starts from the item's total before the first pricing, so rerunning does not add the child and side prices again.
        // Example: 5.00 plus children 1.50 and 2.00 plus side 1.00 gives 9.50.
        if (basePrice == null || basePriceItem != item) {
            basePriceItem = item;
            basePrice = item.getTotalPrice();
        }
        BigDecimal price = basePrice;
        NutritionAndPriceFetchTask.SuccessEvent event;

        for (int i = 0; i < item.getChildItems().size(); i++) {
            event = (NutritionAndPriceFetchTask.SuccessEvent) results.get(childKeyPrefix + i);

            // A child without a result keeps its old price and adds nothing.
            if ((event != null) && (event.getNutritionAndPriceInformation()) != null) {
                price = price.add(event.getNutritionAndPriceInformation().getTotalPrice());
                item.getChildItems().get(i).setTotalPrice(
                        event.getNutritionAndPriceInformation().getTotalPrice());
            }
        }

        if (item.getSideItem() != null) {
            price = price.add(item.getSideItem().getTotalPrice());
        }

        item.setTotalPrice(price);
        pricing.view.onCartItemPriced(item);
    }

    @Override
    public final void onException(TelnetoException e) {
        if (pricing.view != null) {
            pricing.view.onPriceError();
        }
    }
}
