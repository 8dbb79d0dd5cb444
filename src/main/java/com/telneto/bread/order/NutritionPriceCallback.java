/*
 * Passes NutritionAndPriceFetchTask results to CartItemPricingHelper. A success event that carries
 * price information goes to applyPriceInfo, which stores the totals and notifies the view. A
 * failure only calls onPriceError, and only when a view is set.
 */
package com.telneto.bread.order;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.NutritionAndPriceInformation;
import com.telneto.bread.network.fetchtasks.NutritionAndPriceFetchTask;
import com.telneto.bread.network.utils.TaskCallback;

/**
 * Passes the information fetched by {@link NutritionAndPriceFetchTask} to the pricing helper.
 */
public final class NutritionPriceCallback implements TaskCallback {
    public final CartItemPricingHelper pricing;

    public NutritionPriceCallback(CartItemPricingHelper pricingHelper) {
        pricing = pricingHelper;
    }

    @Override
    public final void onSuccess(Object result) {
        NutritionAndPriceFetchTask.SuccessEvent event =
                (NutritionAndPriceFetchTask.SuccessEvent) result;

        // An event without price information is ignored, so the helper keeps its earlier totals
        // and the view gets no call.
        if (event == null || event.getNutritionAndPriceInformation() == null) {
            return;
        }

        NutritionAndPriceInformation priceInfo = event.getNutritionAndPriceInformation();

        pricing.applyPriceInfo(priceInfo);
    }

    @Override
    public final void onException(TelnetoException e) {
        if (pricing.view != null) {
            pricing.view.onPriceError();
        }
    }
}
