/*
 * Hosts SignInFragment, passing on the launch intent's extras unchanged. It subscribes through
 * EnforcerProvider from onCreate to onDestroy so that ItemCount events can toggle the progress
 * spinner. It forwards activity results to the fragment, and on back it reports 2001 when the user
 * is still signed out before animating the layout down.
 */
package com.telneto.bread.account.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.telneto.bread.R;

import eventbus.Subscribe;

import app.events2.ItemCount;

import com.telneto.bread.common.utils.EnforcerProvider;

public class SignInActivity extends BaseAccountActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it the subscriber would keep receiving
        // events after the activity is destroyed.
        EnforcerProvider.getInstance().register(this);

        setContentView(R.layout.activity_generic_without_cart);

        if (savedInstanceState == null) {
            Fragment fragment = new SignInFragment();
            // getExtras returns null when the intent has no extras, and the fragment then gets no
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            configProvider.showFragment(fragmentManager, fragment, false);
        }
    }

    @Override
    public final void onDestroy() {
        EnforcerProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (!session.isLoggedIn()) {
            // Only a signed-out exit sets 2001; after a successful sign-in whatever result was
            // already set is kept.
            setResult(2001);
        }

        Window window = getWindow();
        View view = window.getDecorView();
        View layout = view.findViewById(R.id.layout_sign_in);
        animateViewExitDown(layout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // findFragmentByTag returns null when no fragment was added under the class's simple name
        // as tag, and forwarding is then skipped.
        SignInFragment signInFragment = (SignInFragment) fragmentManager.findFragmentByTag(SignInFragment.class.getSimpleName());
        if (signInFragment != null) {
            signInFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.isVisible());
    }
}
