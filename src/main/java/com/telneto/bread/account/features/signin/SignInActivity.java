/*
 * Builds the screen in onCreate: layout, back handler and, on first creation only, a
 * SignInFragment that gets the launching intent's extras as arguments. Later activity results are
 * passed on to that fragment, and ItemCount events toggle the progress spinner.
 */
package com.telneto.bread.account.features.signin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.events2.ItemCount;

import com.telneto.bread.R;
import com.telneto.bread.account.views.BaseAccountActivity;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;

/**
 * Hosts the sign-in screen as one SignInFragment and stays registered with
 * EnforcerProvider from onCreate until onDestroy.
 */
public class SignInActivity extends BaseAccountActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = this.fragmentManager;
        // The fragment is found by its class's simple name as tag; if none is attached under that
        // tag, the result goes no further than the superclass.
        SignInFragment bannerNotification = (SignInFragment) fragmentManager.findFragmentByTag(SignInFragment.class.getSimpleName());
        if (bannerNotification != null) {
            bannerNotification.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnforcerProvider.getInstance().register(this);
        setContentView(R.layout.activity_generic_without_cart);
        final int backHandlerVariant = 2;
        getOnBackPressedDispatcher().a(this, new androidx.activity.k0_2(this, backHandlerVariant));
        // A fragment restored from saved state is kept; a new one is made only when there is no
        // saved state.
        if (savedInstanceState == null) {
            FragmentNavigator fragmentNavigator = this.configProvider;
            FragmentManager fragmentManager = this.fragmentManager;
            SignInFragment bannerNotification = new SignInFragment();
            bannerNotification.setArguments(getIntent().getExtras());
            fragmentNavigator.getClass();
            FragmentNavigator.replaceFragment(fragmentManager, bannerNotification, false);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the register call made after
        // super.onCreate.
        EnforcerProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives ItemCount events; the spinner's visibility follows hasItems.
     */
    @eventbus.Subscribe
    public void onProgressSpinnerEvent(ItemCount itemCount) {
        updateSpinnerVisibility(itemCount.hasItems());
    }
}
