package com.telneto.bread.order.model;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telneto.bread.common.models.CartItem;

import kotlinx.coroutines.CancellableContinuation;
import pricing.CartItemCallback;
import kotlin.ResultKt;

/**
 * Resumes the wrapped continuation with a cart item or with the outcome of a task.
 */
public final class TaskCompletionContinuation implements CartItemCallback, OnCompleteListener {

    public final CancellableContinuation continuation;

    /** A running coroutine's continuation (suspendCancellableCoroutine's). */
    public TaskCompletionContinuation(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onCartItemPriced(CartItem result) {
        continuation.resumeWith(result);
    }

    /** Opt-set mode only; a cart item's pricing never sends it. */
    @Override
    public void onPriceAndCaloriesUpdated(java.math.BigDecimal price, double calories) {
    }

    /** Opt-set mode only; a cart item's pricing never sends it. */
    @Override
    public void onNutritionUpdated(java.util.List<com.telneto.bread.common.models.Nutrient> nutrition) {
    }

    /** A failed price fetch resumes with no item, so the caller keeps the item it had. */
    @Override
    public void onPriceError() {
        continuation.resumeWith(null);
    }

    /**
     * The exception is checked first, so any task with an exception resumes with failure. A
     * cancelled task without one goes to cancel(null). Otherwise the continuation resumes with the
     * result, which may be null.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(
                    ResultKt.createFailure(exception)
            );
        }
    }
}
