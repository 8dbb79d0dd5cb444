package com.telneto.bread.subscriptions;

import androidx.compose.foundation.gestures.s0_2;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CalculatePrices;
import com.telneto.bread.network.retrofit.RetrofitTaskCallback;

/**
 * Passes a task result to one of two handlers. Success is cast to CalculatePrices.Response, and an
 * exception is forwarded unchanged.
 */
public final class CalculatePricesCallback implements RetrofitTaskCallback {
    public final ResultHandler onSuccessHandler;
    public final s0_2 onExceptionHandler;

    public CalculatePricesCallback(ResultHandler onSuccessHandler, s0_2 onExceptionHandler) {
        this.onSuccessHandler = onSuccessHandler;
        this.onExceptionHandler = onExceptionHandler;
    }

    @Override
    public final void onException(TelnetoException entity) {
        this.onExceptionHandler.invoke(entity);
    }

    @Override
    public final void onSuccess(Object entity) {
        // A success entity of any other non-null type throws ClassCastException here. A null
        // entity reaches the handler as null.
        CalculatePrices.Response it = (CalculatePrices.Response) entity;
        this.onSuccessHandler.invoke(it);
    }
}
