package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

import com.telneto.bread.common.models.NeedHelpFlowType;

/**
 * Click handler for the row showing the cyreRix text and icon.
 */
class NeedHelpActivity$4 extends SingleClickListener {
    public final NeedHelpActivity activity;

    public NeedHelpActivity$4(NeedHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        int i = NeedHelpActivity.DEFAULT_INDEX;
        activity.startFlow(NeedHelpFlowType.LOYALTY);
    }
}
