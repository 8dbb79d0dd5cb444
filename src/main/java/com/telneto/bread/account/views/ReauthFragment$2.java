/*
 * Text watcher on the re-auth password field. After each edit it enables the continue button only
 * while the field holds at least one character. Because the continue handler checks isEnabled, an
 * empty password never reaches signIn.
 */
package com.telneto.bread.account.views;

import android.text.Editable;

import com.telneto.bread.common.utils.NoOpTextWatcher;

class ReauthFragment$2 extends NoOpTextWatcher {
    public final ReauthFragment fragment;

    public ReauthFragment$2(ReauthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        fragment.continueButton.setEnabledState(fragment.passwordField.length() > 0);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
