package com.telneto.bread.views;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import eventbus.Subscribe;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;

import app.events2.ItemCount;

public class MissedVisitActivity extends BaseOmniActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the content view for the activity.
        setContentView(R.layout.activity_generic_without_cart);

        // Restore from instance state. In this case, our fragment will automatically restore itself.
        if (savedInstanceState == null) {

            Fragment fragment = new MissedVisitFragment();
            // Extras are passed through unchanged and may be null.
            fragment.setArguments(getIntent().getExtras());
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), fragment, false);
        }

        // Handles the back press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                animateViewExitRight(findViewById(R.id.layout_missed_visit));
            }
        });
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

    /**
     * Delivered only while the activity is resumed and registered on the bus.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }
}
