/*
 * Handles a click on the recents screen's back arrow, accepted through SafeClickListener, by
 * calling onBackPressed on the fragment's host activity.
 */
package com.telneto.bread.views;

import android.view.View;

import listeners.SafeClickListener;

class BackArrowClickListener extends SafeClickListener {
    public final RecentsAndFavoritesFragment fragment;

    public BackArrowClickListener(RecentsAndFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
