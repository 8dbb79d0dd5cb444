/*
 * Close-button click handler for ReauthFragment. If the screen was opened because of an invalid
 * auth token, it first sets RESULT_CANCELED on the host activity. It then animates the fragment's
 * view out downward.
 */
package com.telneto.bread.account.views;

import android.app.Activity;
import android.view.View;

import app.click.SingleClickListener;

class ReauthFragment$1 extends SingleClickListener {
    public final ReauthFragment fragment;

    public ReauthFragment$1(ReauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        if (fragment.fromInvalidAuthToken) {
            fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        }
        ((BaseAccountActivity) fragment.getActivity()).animateViewExitDown(fragment.getView());
    }
}
