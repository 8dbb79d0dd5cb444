package com.telneto.bread.features.cart.addToCartHelper;

import com.telneto.bread.common.composables.layout.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation: 0 on success, 1 on failure, 2 with the given string, otherwise with Unit.
 */
public final class AddToCartCallback implements Function1<Object, Unit> {
    public final int mode;
    public final CancellableContinuation continuation;

    public AddToCartCallback(CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override 
    public final Unit invoke(Object o) {
        // Only modes 0 and 1 update AddToCartHelper.loadState, and they do so before resuming the
        // waiting coroutine.
        switch (mode) {
            case 0:
                AddToCartHelper.loadState.setValue(ScreenState.SUCCESS);
                // Resuming an already resumed continuation throws IllegalStateException, so each
                // instance should be invoked at most once.
                continuation.resume(AddToCartSuccess.Instance, (Function1) null);
                return Unit.INSTANCE;
            case 1:
                AddToCartHelper.loadState.setValue(ScreenState.ERROR);
                continuation.resume(AddToCartFailure.Instance, (Function1) null);
                return Unit.INSTANCE;
            case 2:
                // Mode 2 passes the argument through unchanged; the default mode ignores it and
                // resumes with Unit. A successful Result is its bare value on the JVM.
                continuation.resumeWith(o);
                return Unit.INSTANCE;
            default:
                {
                    Unit unit = Unit.INSTANCE;
                    continuation.resumeWith(unit);
                    return unit;
                }
        }
    }
}
