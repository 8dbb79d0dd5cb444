/*
 * Hosts the Bringg delivery tracker. On first creation it hands a new BringgDeepLinkFragment,
 * tagged with its simple class name, to mFragmentManager. It then passes that fragment an order
 * reference from the launching intent and shows a BringgTrackerFragment with the intent's extras.
 * The reference is a masked order id or a unique token from a deep-link bundle, or otherwise a
 * plain order id; if none is found, it calls onBackPressed. How back is handled depends on whether
 * a data bundle extra was supplied. Each lifecycle callback reports to ActivityLifecycleTracker
 * before calling super.
 */
package com.telneto.bread.views;

import android.content.Intent;
import android.os.Bundle;

import app.main.core.ui.BringgDeepLinkFragment;
import app.tracking.agent.lifecycle.ActivityLifecycleTracker;

import com.telneto.bread.common.BaseOmniActivity;
import com.telneto.bread.R;
import com.telneto.bread.features.home.HomeActivity;

/**
 * The Activity for the Bringg Tracker logic contained in the Fragments.
 */
public class BringgTrackerActivity extends BaseOmniActivity {

    @Override public void onBackPressed() {
        // With a data bundle, back lets a resumed tracker fragment finish with its delivered
        // result; if that fragment is absent or not resumed, back opens HomeActivity. Without the
        // bundle, the content view is animated out downward instead.
        if(getIntent().getBundleExtra("BRINGG_DATA_BUNDLE") != null) {
            BringgTrackerFragment trackerFragment = (BringgTrackerFragment) mFragmentManager.findFragmentByTag(BringgTrackerFragment.class.getSimpleName());
            if (trackerFragment != null && trackerFragment.isResumed()) {
                trackerFragment.returnWithDeliveredResult();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP closes the activities above an existing HomeActivity in the task
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            animateViewExitDown(findViewById(android.R.id.content));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // The tracker is called before super in every lifecycle callback here, so it records each
        // event before the base class handles it.
        ActivityLifecycleTracker.onActivityCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_without_cart);

        // This step is skipped when restoring from saved state, because the fragment manager
        // brings back the fragments it already holds.
        if(savedInstanceState == null){
            // Use the Bringg Deep Link Fragment to handle the initial deep link lookup.
            BringgDeepLinkFragment deepLinkFragment = new BringgDeepLinkFragment();
            mFragmentManager.b()
                    .a(deepLinkFragment, BringgDeepLinkFragment.class.getSimpleName())
                    .c();

            Intent intent = getIntent();

            if (intent != null) {
                // Defaults to false when the extra is missing.
                deepLinkFragment.setFromDeepLink(intent.getBooleanExtra("FROM_DEEP_LINK", false));

                Bundle bringgDeepLinkBundle = intent.getBundleExtra("BRINGG_DEEP_LINK_BUNDLE");

                // A deep link carries either a masked order id or a Bringg unique token.
                if (bringgDeepLinkBundle != null) {
                    // The masked order id wins when both values are present. A deep-link bundle
                    // with neither value sends the user back through onBackPressed.
                    if (bringgDeepLinkBundle.getString("MASKED_ORDER_ID") != null) {
                        deepLinkFragment.setMaskedOrderId(bringgDeepLinkBundle.getString("MASKED_ORDER_ID"));
                    } else if (bringgDeepLinkBundle.getString("BRINGG_UNIQUE_TOKEN") != null) {
                        deepLinkFragment.setUniqueToken(bringgDeepLinkBundle.getString("BRINGG_UNIQUE_TOKEN"));
                    } else {
                        onBackPressed();
                    }
                } else {
                    Bundle bringgDataBundle = intent.getBundleExtra("BRINGG_DATA_BUNDLE");
                    String orderId = intent.getStringExtra("ORDER_ID");
                    if (bringgDataBundle != null) {
                        // An ORDER_ID inside the data bundle replaces the top-level ORDER_ID
                        // extra, even when the bundle's value is null.
                        orderId = bringgDataBundle.getString("ORDER_ID");
                    }
                    if (orderId != null) {
                        deepLinkFragment.setOrderId(orderId);
                    } else {
                        onBackPressed();
                    }
                }
            }

            // This runs even when the intent is null or no order reference was found, and the
            // tracker fragment is handed the intent's extras as they are.
            fragmentTransactionHelper.showFragment(mFragmentManager, new BringgTrackerFragment(), getIntent().getExtras(), false);
        }
    }

    @Override public void onDestroy() {
        ActivityLifecycleTracker.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override public void onPause() {
        ActivityLifecycleTracker.onActivityPause(this);
        super.onPause();
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        ActivityLifecycleTracker.onActivityPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override public void onPostResume() {
        ActivityLifecycleTracker.onActivityPostResume(this);
        super.onPostResume();
    }

    @Override public void onRestart() {
        ActivityLifecycleTracker.onActivityRestart(this);
        super.onRestart();
    }

    @Override public void onResume() {
        ActivityLifecycleTracker.onActivityResume(this);
        super.onResume();
    }

    @Override public void onStart() {
        ActivityLifecycleTracker.onActivityStart(this);
        super.onStart();
    }

    @Override public void onStop() {
        ActivityLifecycleTracker.onActivityStop(this);
        super.onStop();
    }
}
