/*
 * Wraps a CartEventHandler as a no-argument Function0 that always returns Unit. The Boolean passed
 * to the handler is fixed by the mode chosen at construction.
 */
package com.telneto.bread.features.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the callback with true for mode 0 and with false otherwise.
 */
public final class BooleanCallbackInvoker implements Function0<Unit> {
    /**
     * The mode is read on every invoke and never changes, so one instance always sends the same
     * value.
     */
    public final int mode;
    public final CartEventHandler callback;

    public BooleanCallbackInvoker(CartEventHandler callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                {
                    Boolean booleanValue = Boolean.TRUE;
                    callback.invoke(booleanValue);
                    return Unit.INSTANCE;
                }
            // Every mode other than 0 lands here, so mode 1 and mode -1 both pass false.
            default:
                {
                    Boolean booleanValue = Boolean.FALSE;
                    callback.invoke(booleanValue);
                    return Unit.INSTANCE;
                }
        }
    }
}
