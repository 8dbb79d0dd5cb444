/*
 * Hosts PastOrderListFragment with a cart button drawn on top. The fragment is added only on first
 * creation, taking the intent extras as its arguments, because a restored state already contains
 * it. While resumed, the activity listens on the event bus for ItemCount events that show or hide
 * the progress spinner.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;

import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import eventbus.Subscribe;

/**
 * Activity showing the list of past orders.
 */
public class PastOrderListActivity extends BaseOmniActivity {

    public TelnetoCartButton cartButton;

    @Override
    public void onBackPressed() {
        animateViewExitRight(findViewById(R.id.layout_past_order_list));
        // After the exit animation, an activity opened from a deep link starts HomeActivity. That
        // start clears any activities above it in the stack.
        if (getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        if (savedInstanceState == null) {
            PastOrderListFragment fragment = new PastOrderListFragment();
            fragmentTransactionHelper.addFragment(mFragmentManager, fragment, getIntent().getExtras(), false);
        }
        cartButton = (TelnetoCartButton) findViewById(R.id.telneto_cart);
    }

    @Override
    public void onPause() {
        super.onPause();
        EnforcerProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.isVisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Brings the cart button above its sibling views, including the content of the added
        // fragment.
        cartButton.bringToFront();
    }
}
