/*
 * Passes an Android View to j1_2 and adds no state or behavior of its own.
 */
package com.telneto.bread.views.orderconfirmation;

import android.view.View;

import androidx.recyclerview.widget.j1_2;

public final class OrderConfirmationViewHolder extends j1_2 {
    public OrderConfirmationViewHolder(View view) {
        super(view);
    }
}
