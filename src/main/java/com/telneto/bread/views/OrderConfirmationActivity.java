/*
 * Shows the order-confirmation screen and resets checkout state around it. Payment info is cleared
 * on creation and the cart on stop and on back; speed-order data is also cleared on back when that
 * feature is on. onCreate hosts an OrderConfirmationFragment built from the launching intent, and
 * back navigation goes to HomeActivity instead of earlier checkout screens. ItemCount events
 * toggle a progress spinner only between onResume and onPause, and each lifecycle callback reports
 * to ActivityLifecycleTracker before calling super.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;

import eventbus.Subscribe;
import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import app.monitoring.agent.lifecycle.ActivityLifecycleTracker;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.features.home.HomeActivity;
import com.telneto.bread.R;

public class OrderConfirmationActivity extends BaseOmniActivity
{
    @Override
  public void onBackPressed ()
  {
        // Back clears the cart first, so the home screen starts with an empty cart.
        super.cartModel.clearCart();

        if (super.globalConfigModel.isSpeedOrderEnabled()) {
            super.speedOrderModel.clearOrder();
            super.speedOrderModel.clearStore();
        }
            // With CLEAR_TOP, any activities above an existing HomeActivity in the task, such as
            // the checkout flow, are closed when it is brought forward.
            Intent intent = new Intent(this, HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(335544320);
            startActivity(intent);
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        ActivityLifecycleTracker.trackCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        // This runs on every creation, including recreation after a configuration change.
        super.paymentsModel.clearPaymentInfo();

        // On recreation the fragment manager restores the fragment already added, so adding it
        // only on a fresh start avoids a second copy. When there are no extras, no fragment is
        // added.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {

                Bundle argumentsBundle;

                // prefer the nested confirmation bundle, otherwise pass all extras
                if(getIntent().getBundleExtra("EXTRA_ORDER_CONFIRMATION_BUNDLE") != null)
                {
                    argumentsBundle = getIntent().getBundleExtra("EXTRA_ORDER_CONFIRMATION_BUNDLE");
                } else {
                    argumentsBundle = getIntent().getExtras();
                }

                fragmentTransactionHelper.addFragment(mFragmentManager, new OrderConfirmationFragment(), argumentsBundle, false);

            }
        }
    }

    @Override
    public void onPause()
    {
        ActivityLifecycleTracker.trackPause(this);
        super.onPause();
        // This pairs with the register call in onResume, so events reach this activity only while
        // it is in the foreground.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event)
    {
        updateSpinnerVisibility(event.isShowing());
    }

    @Override
    public void onResume()
    {
        ActivityLifecycleTracker.trackResume(this);
        super.onResume();
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        ActivityLifecycleTracker.trackStop(this);

        // Clearing here as well empties the cart whenever the screen stops being visible, not only
        // on back.
        cartModel.clearCart();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        ActivityLifecycleTracker.trackDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        ActivityLifecycleTracker.trackPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        ActivityLifecycleTracker.trackPostResume(this);
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        ActivityLifecycleTracker.trackRestart(this);
        super.onRestart();
    }

    @Override
    public void onStart() {
        ActivityLifecycleTracker.trackStart(this);
        super.onStart();
    }
}
