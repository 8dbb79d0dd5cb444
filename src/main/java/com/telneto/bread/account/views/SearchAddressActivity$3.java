/*
 * Close-button click handler: it clears the type-ahead suggestions, empties the search field and
 * returns focus to it. Emptying the field also makes the text watcher hide this button.
 */
package com.telneto.bread.account.views;

import android.view.View;

import app.click.SingleClickListener;

class SearchAddressActivity$3 extends SingleClickListener {
    public final SearchAddressActivity activity;

    public SearchAddressActivity$3(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        activity.typeAheadController.clearSuggestions();
        activity.searchField.setText("");
        activity.searchField.requestFocus();
    }
}
