/*
 * Click handler for NeedHelpActivity's back arrow; a single click calls d() on the activity's
 * OnBackPressedDispatcher.
 */
package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

class NeedHelpActivity$5 extends SingleClickListener {
    public final NeedHelpActivity activity;

    public NeedHelpActivity$5(NeedHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        activity.getOnBackPressedDispatcher().d();
    }
}
