/*
 * Builds a dynamic nutrition and pricing request for a single cart item from the current dynamic
 * pricing rules. The static buildRequest reads the factory's public cartItem field, so callers
 * must set that field before calling it.
 */
package com.telneto.bread.features.customizations.usecases;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest;
import com.telneto.bread.common.models.DynamicPricingRules;
import com.telneto.bread.features.pdp.PdpDataSource;
import com.telneto.bread.order.DynamicPricing;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import app.di2.DaggerAppComponent;

public final class PricingRequestFactory {
    public CartItem cartItem;
    @Inject
    public PdpDataSource pdpDataSource;

    @Inject
    public PricingRequestFactory() {
        // The app component is cast to DaggerAppComponent, so any other component type throws
        // ClassCastException here. The data source is created by hand and field-injected through
        // that component, and it replaces whatever the injected pdpDataSource field held.
        DaggerAppComponent appComponent = (DaggerAppComponent) TelnetoApp.getAppComponent();
        PdpDataSource dataSource = new PdpDataSource();
        appComponent.injectProductDetails(dataSource);
        pdpDataSource = dataSource;
    }

    /**
     * Returns null when there are no current rules or the rules carry no context. Otherwise the
     * request always gets a non-null list: a single element when cartItem is set, and an empty
     * list when it is null.
     */
    public static final DynamicNutritionAndPricingRequest buildRequest(PricingRequestFactory factory) {
        DynamicPricingRules dynamicPricingRules = DynamicPricing.Companion.getCurrentRules();
        if (dynamicPricingRules == null) {
            return null;
        }
        DynamicPricingRules.Context context = dynamicPricingRules.getContext();
        if (context == null) {
            return null;
        }
        CartItem cartItem = factory.cartItem;
        List list = cartItem != null ? CollectionsKt.listOf(cartItem) : null;
        return new DynamicNutritionAndPricingRequest(context, list == null ? CollectionsKt.emptyList() : list);
    }
}
