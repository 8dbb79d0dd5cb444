/*
 * Hosts the past-order details screen: on a fresh start it shows a PastOrderDetailsFragment with
 * the launching intent's extras, and lifts the cart button above sibling views. While resumed it
 * is registered with EnforcerProvider, so ItemCount events reach onProgressSpinnerEvent and toggle
 * the spinner. Pausing unregisters it.
 */
package com.telneto.bread.views;

import android.os.Bundle;
import android.view.View;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import d.f.a.b.b;

public class PastOrderDetailsActivity extends BaseOmniActivity {

    public TelnetoCartButton cartButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Skipped on recreation, because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            PastOrderDetailsFragment fragment = new PastOrderDetailsFragment();
            fragmentTransactionHelper.showFragment(mFragmentManager, fragment, getIntent().getExtras(), false);
        }

        cartButton = (TelnetoCartButton) findViewById(R.id.telneto_cart);
        cartButton.bringToFront();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the details layout is animated out to the right instead.
        View pastOrderDetailsLayout = findViewById(R.id.layout_past_order_details);
        animateViewExitRight(pastOrderDetailsLayout);
    }

    @Override
    public void onPause() {
        super.onPause();

        EnforcerProvider.getInstance().unregister(this);
    }

    @b
    public void onProgressSpinnerEvent(ItemCount progressSpinnerEvent) {
        updateSpinnerVisibility(progressSpinnerEvent.isShowing());
    }

    @Override
    public void onResume() {
        super.onResume();

        EnforcerProvider.getInstance().register(this);
    }
}
