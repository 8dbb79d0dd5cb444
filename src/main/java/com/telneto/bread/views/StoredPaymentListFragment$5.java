/*
 * Handles a tap on the app bar's back or close button. If a card was taken out for local editing
 * (editCard), it first returns RESULT_OK with the remaining locally stored cards and an empty
 * selection, then goes back; without a host activity it does nothing.
 */
package com.telneto.bread.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import d.a.a.r.i.ClickListener;

import java.util.ArrayList;

public class StoredPaymentListFragment$5 extends ClickListener {
    public final StoredPaymentListFragment fragment;

    public StoredPaymentListFragment$5(StoredPaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClicked(View v) {
        if (fragment.getActivity() != null) {
            if (fragment.editCard != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("EXTRA_PAYMENT_CHANGED", true);
                resultIntent.putExtra("com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS", (ArrayList<? extends Parcelable>) fragment.paymentListAdapter.locallyStoredCards);
                // The selection is deliberately sent empty, so the caller receives no selected
                // cards from this exit path.
                resultIntent.putExtra("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS", new ArrayList<PaymentCard>());
                fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
            }

            fragment.getActivity().onBackPressed();
        }
    }
}
