/*
 * Positive action of the PayPal web-redirect dialog. On click it closes the dialog, builds a
 * checkout address from the presenter's stored PayPal token, and opens PaymentWebActivity for a
 * result under request code 21.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.view.View;

import d.a.a.r.i.ClickListener;
import d.a.a.r.j.WebRedirectDialog;

public class StoredPaymentListFragment$4 extends ClickListener {
    public final StoredPaymentListFragment fragment;
    public final WebRedirectDialog dialog;

    public StoredPaymentListFragment$4(StoredPaymentListFragment fragment, WebRedirectDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onViewClicked(View v) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), PaymentWebActivity.class);

        final String formatString = "https://www.paypal.com/cgi-bin/webscr?cmd=_express-checkout&token=%1$s";
        // The token comes from getPresenter().payPalToken, which onFetchPayPalEvent sets before
        // this dialog is shown; it fills the single positional %1$s slot.
        final String payPalUrl = String.format(formatString, fragment.getPresenter().payPalToken);

        intent.putExtra("URL", payPalUrl);
        fragment.getActivity().startActivityForResult(intent, 21);
    }
}
