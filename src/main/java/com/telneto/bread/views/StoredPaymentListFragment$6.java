/*
 * Opens the sign-in screen from the app bar's sign-in text, which is shown only to signed-out
 * users.
 */
package com.telneto.bread.views;

import android.view.View;

import d.a.a.ScreenNavigator;
import d.a.a.r.i.ClickListener;

public class StoredPaymentListFragment$6 extends ClickListener {
    public final StoredPaymentListFragment fragment;

    public StoredPaymentListFragment$6(StoredPaymentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClicked(View v) {
        ScreenNavigator.showSignInScreen(fragment.getActivity(), true);
    }
}
