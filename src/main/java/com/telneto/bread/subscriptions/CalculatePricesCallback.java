/*
 * Wraps a price-calculation request callback around two Kotlin function handlers given at
 * construction. A successful response goes unchanged to the success handler, and a failure goes to
 * the exception handler. Both handlers are invoked directly without checks, so callers must supply
 * both.
 */
package com.telneto.bread.subscriptions;


import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CalculatePrices;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalculatePricesCallback implements RetrofitTaskCallback<CalculatePrices.Response> {
    public final Function1<? super CalculatePrices.Response, Unit> onSuccessHandler;
    public final Function1<? super TelnetoException, Unit> onExceptionHandler;

    public CalculatePricesCallback(Function1<? super CalculatePrices.Response, Unit> onSuccessHandler, Function1<? super TelnetoException, Unit> onExceptionHandler) {
        this.onSuccessHandler = onSuccessHandler;
        this.onExceptionHandler = onExceptionHandler;
    }

    @Override
    public final void onException(TelnetoException entity) {
        this.onExceptionHandler.invoke(entity);
    }

    @Override
    public final void onSuccess(CalculatePrices.Response entity) {
        CalculatePrices.Response it = entity;
        // The response reaches the handler exactly as received, null included; unlike
        // RewardsCallback, no default value is substituted here.
        this.onSuccessHandler.invoke(it);
    }
}
