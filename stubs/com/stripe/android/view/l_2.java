// Stand-in for Stripe's BecsDebitWidget.ValidParamsCallback under its shrunk name view.l_2: what the form tells as
// its entries become valid. The app's code only holds it.
package com.stripe.android.view;

/** Told as the BECS debit form's entries become valid or not. */
public interface l_2 {
}
