/*
 * Hosts a DeliveryInitiationFragment on a fresh start, passing it a copy of the launch extras with
 * the navigation flags filled in. The activity is pushed onto SharedStateHolder in onCreate and
 * removed in onDestroy, so the holder tracks it for its whole lifetime. It listens for ItemCount
 * events only between onResume and onPause.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import eventbus.Subscribe;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;

import app.events2.ItemCount;

import app.payment3.SharedStateHolder;

public class DeliveryInitiationActivity extends BaseOmniActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedStateHolder.INSTANCE.push(this);

        setContentView(R.layout.activity_generic_without_cart);
        // A back press animates the fragment's root view out to the right.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                animateViewExitRight(findViewById(R.id.fragment_delivery_initiation));
            }
        });

        // Restore from instance state. In this case, our fragment will automatically restore itself.
        if (savedInstanceState != null) {
            // After recreation the fragment restores itself, so a new one would duplicate it.
            return;
        }
        Intent intent = getIntent();
        // Copying the extras leaves the intent's own bundle unchanged while keys are added.
        Bundle bundle = new Bundle();
        if (intent.getExtras() != null) {
            bundle = new Bundle(intent.getExtras());
        }
        // Both flags are written explicitly with a default of false, so the fragment always finds
        // a value even when the caller set none.
        bundle.putBoolean("FROM_CART_SUMMARY",intent.getBooleanExtra("FROM_CART_SUMMARY",false));
        bundle.putBoolean("FROM_RECENTS_AND_FAVORITES",intent.getBooleanExtra("FROM_RECENTS_AND_FAVORITES",false));
        if (intent.getExtras() != null) {
            bundle.putBundle("COMBO_BUNDLE",intent.getExtras().getBundle("COMBO_BUNDLE"));
        }
        // Put even when the extra is absent, in which case the key maps to null.
        bundle.putSerializable("CONFIRM_CAFE_PREVIOUS_LOCATION",intent.getSerializableExtra("CONFIRM_CAFE_PREVIOUS_LOCATION"));

        Fragment fragment = new DeliveryInitiationFragment();
        fragment.setArguments(bundle);
        FragmentNavigator.replaceFragment(mFragmentManager, fragment, false);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregisters the activity from the event bus.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registers the activity with the event bus.
        EnforcerProvider.getInstance().register(this);
    }

    @Override
    public final void onDestroy() {
        SharedStateHolder.INSTANCE.remove(this);

        super.onDestroy();
    }

    /**
     * Toggles the progress spinner from the event's hasItems flag.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }

}
