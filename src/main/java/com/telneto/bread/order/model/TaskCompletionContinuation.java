package com.telneto.bread.order.model;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telneto.bread.common.models.CartItem;

import pricing.CartItemCallback;

import java.math.BigDecimal;
import java.util.List;
import com.telneto.bread.common.models.Nutrient;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Resumes the wrapped continuation with a cart item or with the outcome of a task.
 */
public final class TaskCompletionContinuation implements CartItemCallback, OnCompleteListener {

    public final kotlinx.coroutines.k_2 continuation;

    public TaskCompletionContinuation(kotlinx.coroutines.k_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onCartItemPriced(CartItem result) {
        continuation.C(result, null);
    }

    /** A failed price fetch resumes the waiting coroutine without an item. */
    @Override
    public void onPriceError() {
        continuation.C(null, null);
    }

    /** Opt-set mode only; the helper never sends it to a cart-item waiter. */
    @Override
    public void onPriceAndCaloriesUpdated(BigDecimal price, double calories) {
    }

    /** Opt-set mode only, as above. */
    @Override
    public void onNutritionUpdated(List<Nutrient> nutrition) {
    }

    /**
     * The exception is checked first, so any task with an exception resumes with failure. A
     * cancelled task without one goes to p(null). Otherwise the continuation resumes with the
     * result, which may be null.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.p(null);
            } else {
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(task.getResult()); // a success Result is the value itself
            }
        } else {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
