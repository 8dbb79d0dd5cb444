/*
 * Handles the result of a request for DynamicPricingRules. On success it stores the rules through
 * DynamicPricing.Companion.updateRules, then attaches this request's context to whatever
 * getCurrentRules returns, and skips that step when nothing is current. On failure it defers to
 * the interface's default handling. In either case the optional callback runs last, so callers
 * learn the request finished whether or not it succeeded.
 */
package com.telneto.bread.order;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.DynamicPricingRules;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

import kotlin.jvm.functions.Function0;

public final class PricingRulesCallback implements RetrofitTaskCallback<DynamicPricingRules> {
    public final DynamicPricingRules.Context context;
    public final Function0 callback;

    public PricingRulesCallback(DynamicPricingRules.Context context, Function0 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(DynamicPricingRules result) {
        DynamicPricing.Companion.updateRules(result);
        DynamicPricingRules currentRules = DynamicPricing.Companion.getCurrentRules();
        if (currentRules != null) {
            currentRules.setContext(this.context);
        }
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onException(TelnetoException e) {
        RetrofitTaskCallback.super.onException(e);
        if (callback != null) {
            callback.invoke();
        }
    }
}
