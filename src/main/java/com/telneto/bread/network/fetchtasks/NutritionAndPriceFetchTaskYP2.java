/*
 * Fetches nutrition and price information for one cart item at one cafe through MenuService and
 * returns it wrapped in a SuccessEvent. The constructor stores the cafe id and item, then fills
 * menuService itself from the ComponentHolder's provider, so a task is ready to run once built.
 * call() then performs the request synchronously on whatever thread runs the task.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.NutritionAndPriceInformation;
import app.di3.ComponentHolder;
import com.telneto.bread.network.l.FetchTask;
import com.telneto.bread.network.services.MenuService;

import java.io.IOException;

import javax.inject.Inject;

public class NutritionAndPriceFetchTaskYP2 extends FetchTask<NutritionAndPriceFetchTaskYP2.SuccessEvent> {

    @Inject
    public MenuService menuService;

    private long mCafeId;
    private CartItem mCartItem;

    /**
     * Carries the fetched information to whoever receives the task's result; the value is passed
     * through as returned by the request.
     */
    public static class SuccessEvent {
        private NutritionAndPriceInformation mNutritionAndPriceInformation;

        public SuccessEvent(NutritionAndPriceInformation nutritionAndPriceInformation) {
            this.mNutritionAndPriceInformation = nutritionAndPriceInformation;
        }

        public NutritionAndPriceInformation getNutritionAndPriceInformation() {
            return mNutritionAndPriceInformation;
        }

    }

    public NutritionAndPriceFetchTaskYP2(long cafeId, CartItem cartItem) {
        mCafeId = cafeId;
        mCartItem = cartItem;
        // Injection happens inside the constructor, so ComponentHolder must already be set up
        // before any task of this type is created.
        NutritionAndPriceFetchTaskYP2_MembersInjector.injectMenuService(this, ComponentHolder.get().getMenuServiceProvider().get());
    }

    @Override
    public SuccessEvent call() throws IOException {
        // execute() blocks until the response arrives, and an IOException from it propagates out
        // of call(). For an unsuccessful response body() is null, and that null ends up inside the
        // event.
        NutritionAndPriceInformation nutritionAndPrice = menuService.getNutritionAndPrice(mCafeId, mCartItem).execute().body();
        return new SuccessEvent(nutritionAndPrice);
    }

}
