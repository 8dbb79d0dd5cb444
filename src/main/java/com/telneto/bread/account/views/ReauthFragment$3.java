/*
 * Continue-button click handler; it calls session.signIn with the stored email and the typed
 * password, but only while the button is enabled.
 */
package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

class ReauthFragment$3 extends SingleClickListener {
    public final ReauthFragment fragment;

    public ReauthFragment$3(ReauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        if (fragment.continueButton.isEnabled()) {
            fragment.session.signIn(fragment.email, fragment.passwordField.getText().toString(), false, false);
        }
    }
}
