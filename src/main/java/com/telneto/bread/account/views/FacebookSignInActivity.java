/*
 * Hosts the Facebook sign-in fragment in the generic layout without a cart. It hands the fragment
 * the match mode and the first and last names from the launch intent. Back presses become an exit
 * animation, and ItemCount events from the bus toggle the spinner.
 */
package com.telneto.bread.account.views;

import android.os.Bundle;
import android.view.View;

import com.telneto.bread.R;

import app.events2.ItemCount;
import mobile.events.bus.annotations.Subscribe2;

public class FacebookSignInActivity extends BaseAccountActivity {

    @Subscribe2
    public void onProgressSpinnerEvent(final ItemCount event) {
        updateSpinnerVisibility(event.isVisible());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        // Only a fresh launch adds the fragment, so a recreated activity does not add a second
        // copy into content_frame.
        if (savedInstanceState == null) {
            // SINGLE_MATCH defaults to false, which puts the fragment in the mode where the user
            // enters a username.
            boolean singleMatch = getIntent().getBooleanExtra("SINGLE_MATCH", false);
            String firstName = getIntent().getStringExtra("first_name");
            String lastName = getIntent().getStringExtra("last_name");

            FacebookSignInFragment frag = new FacebookSignInFragment();
            frag.singleMatch = singleMatch;
            frag.firstName = firstName;
            frag.lastName = lastName;

            int containerId = R.id.content_frame;

            fragmentTransactionHelper.showFragment(fragmentManager, frag, containerId, false);
        }
    }

    /**
     * The default back handling is not invoked here; content_frame is animated downward instead,
     * and the fragment's close, success and failure paths all end here.
     */
    @Override
    public void onBackPressed() {
        View layout = getWindow().getDecorView().findViewById(R.id.content_frame);
        animateViewExitDown(layout);
    }
}
