/*
 * Hosts the re-auth flow. onCreate sets the layout, registers a back callback that animates the
 * screen downward, and on a fresh start places a ReauthFragment. An ItemCount event handler
 * updates the spinner.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import eventbus.EventHandler;

import app.events2.ItemCount;

import com.telneto.bread.R;

/**
 * This is the Root Activity for the Re-auth flow
 */
public class ReauthActivity extends BaseAccountActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        final OnBackPressedCallback callback = new ReauthActivity$1(this);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On recreation savedInstanceState is non-null and the fragment manager restores the
        // existing ReauthFragment, so adding another here would create a duplicate.
        if (savedInstanceState == null) {
            configProvider.replaceFragment(fragmentManager, new ReauthFragment(), false);
        }

    }

    @EventHandler
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }
}
