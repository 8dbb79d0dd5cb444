/*
 * Back-arrow click handler for the address search. It ends the activity through finishWithAddress,
 * passing the typed text when it is not blank and an empty string otherwise, so blank input is
 * never passed on as typed.
 */
package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

import com.telneto.bread.common.utils.StringUtils2;

class SearchAddressActivity$2 extends SingleClickListener {
    public final SearchAddressActivity activity;

    public SearchAddressActivity$2(SearchAddressActivity activity, StringUtils2 stringUtils) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        String s = activity.searchField.getText().toString();
        if (!StringUtils2.isBlank(s)) {
            activity.finishWithAddress(s);
        } else {
            activity.finishWithAddress("");
        }
    }
}
