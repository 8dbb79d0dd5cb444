/*
 * Text watcher on the address search field. After each change it shows the app bar's close button
 * while the field holds non-blank text, and sets it GONE when the text is blank. The null check
 * skips the update when closeButton is unset.
 */
package com.telneto.bread.account.views;

import android.view.View;

import com.telneto.bread.common.utils.NoOpTextWatcher;
import com.telneto.bread.common.utils.StringUtils2;

class SearchAddressActivity$1 extends NoOpTextWatcher {
    public final SearchAddressActivity activity;

    public SearchAddressActivity$1(SearchAddressActivity activity, StringUtils2 stringUtils) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        super.onTextChanged(charSequence, i, i1, i2);
        if (null != activity.closeButton) {
            activity.closeButton.setVisibility(StringUtils2.isBlank(activity.searchField.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    }
}
