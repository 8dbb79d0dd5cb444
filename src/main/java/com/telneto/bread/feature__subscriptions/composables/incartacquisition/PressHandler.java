package com.telneto.bread.feature__subscriptions.composables.incartacquisition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A purchase-option row's click: hands the row's option to the selection callback. */
public final class PressHandler implements Function0 {
    private final Function1 onSelectionChange;
    private final Object option;

    public PressHandler(int kind, Function1 onSelectionChange, Object option) {
        this.onSelectionChange = onSelectionChange;
        this.option = option;
    }

    @Override
    public Object invoke() {
        onSelectionChange.invoke(option);
        return Unit.INSTANCE;
    }
}
