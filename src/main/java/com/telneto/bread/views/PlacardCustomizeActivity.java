/*
 * Hosts the item customization screen with a layout that has no cart. On first creation it adds a
 * CustomizeWorkerFragment with no container view, tagged by its class name, and then shows
 * PlacardCustomizeFragment with the intent's extras. The worker's transaction is queued first
 * because the customize fragment looks the worker up by that tag in its onCreate. The activity
 * listens for ItemCount events on the EnforcerProvider bus only while resumed, and uses them to
 * toggle the progress spinner.
 */
package com.telneto.bread.views;

import android.os.Bundle;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import app.main.core.customize.CustomizeWorkerFragment;
import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;
import eventbus.Subscribe;

import androidx.fragment.app.FragmentManager;

public class PlacardCustomizeActivity extends BaseOmniActivity {

    @Override
    public void onBackPressed() {
        // Back does not call super; the root layout's exit-down animation replaces the default
        // finish.
        animateViewExitDown(findViewById(R.id.layout_placard_customize));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would duplicate them.
        if (savedInstanceState == null) {
            // adds the worker fragment without a container view
            FragmentManager fm = this.mFragmentManager;
            fm.beginTransaction().add(new CustomizeWorkerFragment(), CustomizeWorkerFragment.class.getSimpleName())
                    .commit();

            fragmentTransactionHelper.showFragment(this.mFragmentManager,
                    new PlacardCustomizeFragment(), getIntent().getExtras(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause, paired with registering in onResume, means spinner events
        // reach the activity only while it is in the foreground.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EnforcerProvider.getInstance().register(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        // The event's visibility flag drives the spinner directly.
        updateSpinnerVisibility(event.isVisible());
    }
}
