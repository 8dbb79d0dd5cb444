/*
 * Click handler shared by the phone text and the phone icon in NeedHelpActivity; a single click
 * opens the PHONE help flow through startFlow.
 */
package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

import com.telneto.bread.common.models.NeedHelpFlowType;

class NeedHelpActivity$3 extends SingleClickListener {
    public final NeedHelpActivity activity;

    public NeedHelpActivity$3(NeedHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        int i = NeedHelpActivity.DEFAULT_INDEX;
        activity.startFlow(NeedHelpFlowType.PHONE);
    }
}
