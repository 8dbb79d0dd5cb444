package com.telneto.bread.views;

import android.os.Bundle;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;

import eventbus.Subscribe;
import app.events2.ItemCount;
import com.telneto.bread.common.utils.EnforcerProvider;

/**
 * This activity hosts the user preferences screen.
 */

public class UserPreferencesActivity extends BaseOmniActivity {

    /**
     * This method contains the first set of instructions that are executed when the activity is
     * created.  The first screen (UserPreferencesFragment) is created here.
     * @param savedInstanceState The saved bundle for retrieving recently destroyed data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // instantiate user preferences
        setContentView(R.layout.activity_generic_without_cart);
        // The fragment is added only on first creation. After recreation it is restored from saved
        // state rather than added again.
        if (savedInstanceState == null) {
            fragmentTransactionHelper.showFragment(mFragmentManager, new UserPreferencesFragment(), false);
        }
    }

    //region fragment communication methods

    /**
     * A network event has begun (isWaiting = true) or ended (isWaiting = false).  We need to block
     * changes to the UI while the spinner is active.
     * @param e The progress spinner event.
     */
    @Subscribe
    public void onProgressSpinnerEvent(ItemCount e) {
        updateSpinnerVisibility(e.isShowing());
    }

    //endregion

    //region fragment management methods

    /**
     * Register for bus events while the activity is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so spinner events are handled only while the
        // activity is resumed.
        EnforcerProvider.getInstance().register(this);
    }

    /**
     * Unregister from bus events when the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EnforcerProvider.getInstance().unregister(this);
    }

    /**
     * Animates the screen out when the back button is pressed.
     */
    @Override
    public void onBackPressed() {

        // super is not called, so leaving the screen is left to animateViewExitRight.
        animateViewExitRight(findViewById(R.id.layout_user_preferences));

    }

    //endregion
}
