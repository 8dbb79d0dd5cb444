/*
 * Hosts AddFavoritesFragment. On first creation it places the fragment and passes the intent's
 * EXTRA_BUNDLE along as the fragment's arguments when that bundle exists. On recreation it leaves
 * the restored fragment in place. Back presses are intercepted to animate the favorites layout out
 * downward. While the activity is resumed it is registered on the event bus, so ItemCount events
 * update the spinner.
 */
package com.telneto.bread.views;

import android.os.Bundle;

import androidx.activity.x_2;
import androidx.fragment.app.FragmentManager;

import app.events2.ItemCount;
import com.telneto.bread.R;
import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.FragmentNavigator;

import eventbus.Subscribe;

public class AddFavoritesActivity extends BaseOmniActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);
        // The callback is registered with this activity as its owner, and the override below
        // animates the favorites layout out downward instead of closing at once.
        getOnBackPressedDispatcher().a(this, new x_2(true) {
            @Override
            public final void b() {
                AddFavoritesActivity addFavoritesActivity = AddFavoritesActivity.this;
                addFavoritesActivity.animateViewExitDown(addFavoritesActivity.getWindow().getDecorView().findViewById(R.id.layout_add_favorites));
            }
        });
        Bundle extras = getIntent().getBundleExtra("EXTRA_BUNDLE");
        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            if (extras == null) {
                FragmentNavigator.replaceFragment(this.mFragmentManager, new AddFavoritesFragment(), false);
            } else {
                FragmentManager fragmentManager = this.mFragmentManager;
                AddFavoritesFragment addFavoritesFragment = new AddFavoritesFragment();
                Bundle bundleExtra = getIntent().getBundleExtra("EXTRA_BUNDLE");
                // The same EXTRA_BUNDLE becomes the fragment's arguments, which is where
                // AddFavoritesFragment first looks for its FAVORITE item.
                addFavoritesFragment.setArguments(bundleExtra);
                FragmentNavigator.replaceFragment(fragmentManager, addFavoritesFragment, false);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Registration is paired with onResume, so ItemCount events reach this activity only while
        // it is in the foreground.
        EnforcerProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProgressSpinnerEvent(ItemCount event) {
        updateSpinnerVisibility(event.hasItems());
    }

    @Override
    public final void onResume() {
        super.onResume();
        EnforcerProvider.getInstance().register(this);
    }
}
