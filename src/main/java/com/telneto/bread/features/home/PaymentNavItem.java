/*
 * Drawer singleton opening PaymentMethodsActivity in edit mode, with a manage-cards subtitle and
 * no plain label string.
 */
package com.telneto.bread.features.home;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.common.models.NavigationData;
import com.telneto.bread.features.payment.PaymentMethodsActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import paymentflow.PaymentFlowState;

public final class PaymentNavItem extends NavDrawerItem {
    public static final PaymentNavItem INSTANCE = new PaymentNavItem();

    private PaymentNavItem() {
        // The extras map holds exactly one entry, "PAYMENT_METHODS_STATE" mapped to
        // PaymentFlowState.EDIT. It is built once, when INSTANCE is initialized.
        super(R.drawable.payment_credit_card, new StringResource(R.string.payment_and_gcs, new Object[0]), null, new NavigationData(PaymentMethodsActivity.class, null, MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("PAYMENT_METHODS_STATE", PaymentFlowState.EDIT)}), null), false, new StringResource(R.string.manage_cards, new Object[0]), 308);
    }
}
