/*
 * Long-click handler shared by SignUpFragment's inputs; mode picks the field for which
 * autofillHelper requests autofill: 0 first name, 1 last name, 2 email, 3 phone, any other value
 * the apt/floor input.
 */
package com.telneto.bread.account.views;

import android.view.View;

public final class SignUpLongClickListener implements View.OnLongClickListener {
    public final SignUpFragment fragment;
    public final int mode;

    public SignUpLongClickListener(SignUpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns false, so the long click is not consumed and the view's own
        // long-click handling still runs.
        switch (mode) {
            case 0:
                fragment.autofillHelper.requestAutofillIfEnabled(fragment.firstNameInput, fragment.context);
                return false;
            case 1:
                fragment.autofillHelper.requestAutofillIfEnabled(fragment.lastNameInput, fragment.context);
                return false;
            case 2:
                fragment.autofillHelper.requestAutofillIfEnabled(fragment.emailInput, fragment.context);
                return false;
            case 3:
                fragment.autofillHelper.requestAutofillIfEnabled(fragment.phoneInput, fragment.context);
                return false;
            default:
                fragment.autofillHelper.requestAutofillIfEnabled(fragment.aptFloorInput, fragment.context);
                return false;
        }
    }
}
