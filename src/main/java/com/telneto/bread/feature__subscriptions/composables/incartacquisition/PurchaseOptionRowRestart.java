package com.telneto.bread.feature__subscriptions.composables.incartacquisition;

import androidx.compose.runtime.Composer;

import app.cart.acquisition.ScreenEvent;
import app.orderui.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Keeps the arguments of InCartAcquisitionComposables.PurchaseOptionRow so a recomposition can repeat the call. */
public final class PurchaseOptionRowRestart implements Function2 {
    private final ScreenEvent selection;
    private final ScreenEvent key;
    private final Function1 onSelectionChange;
    private final String title;
    private final String description;
    private final String tag;
    private final String price;
    private final int changed;
    private final int defaults;

    public PurchaseOptionRowRestart(ScreenEvent selection, ScreenEvent key, Function1 onSelectionChange, String title,
            String description, String tag, String price, int changed, int defaults) {
        this.selection = selection;
        this.key = key;
        this.onSelectionChange = onSelectionChange;
        this.title = title;
        this.description = description;
        this.tag = tag;
        this.price = price;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        InCartAcquisitionComposables.PurchaseOptionRow(selection, key, onSelectionChange, title, description, tag, price,
                (Composer) composer, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
