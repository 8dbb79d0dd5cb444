/*
 * Hosts the gifting checkout fragment and exposes its presenter as the navigation target. onCreate
 * either adds a new fragment or adopts the one restored by the FragmentManager. The activity
 * forwards activity results to that fragment and shows the progress spinner in response to bus
 * events. It is registered on the bus only between onResume and onPause.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.ActivityTracker
import com.telneto.bread.common.utils.EventBusProvider
import com.telneto.bread.common.utils.FormValidator
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubUtils
import lf.CheckoutHost
import lf.CheckoutModel
import v9.Subscribe
import app.events2.ItemCount as ProgressSpinnerEvent

class GiftingCheckoutActivity : BaseOmniActivity(), CheckoutHost {

    /**
     * This reads the current checkoutFragment, so after a restore it returns the restored
     * fragment's presenter.
     */
    override fun getNavigationTarget(): CheckoutModel? = checkoutFragment.presenter

    /**
     * A new instance is created with every activity. On a restore it is replaced by the recreated
     * fragment, and if none is found the unattached instance is kept.
     */
    var checkoutFragment = GiftingCheckoutFragment()
        private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand to the fragment after the base class has handled them.
        checkoutFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.tracker.start(this)
        setContentView(R.layout.activity_generic_without_cart)

        AccountHubUtils.register(this, AccountHubCallback(this, 4))

        if (savedInstanceState == null) {
            // The intent extras are added only on a fresh start; on a restore the fragment already
            // holds its arguments.
            FormValidator.addFragment(mFragmentManager, checkoutFragment, intent.extras)
        } else {
            mFragmentManager.fragments.filterIsInstance<GiftingCheckoutFragment>().firstOrNull()
                ?.let { checkoutFragment = it }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.tracker.stop(this)
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        updateSpinnerVisibility(progressSpinnerEvent.isVisible)
    }

    /**
     * Unregistering here means spinner events are delivered only while the activity is resumed.
     */
    public override fun onPause() {
        super.onPause()
        EventBusProvider.bus().unregister(this)
    }

    public override fun onResume() {
        super.onResume()
        EventBusProvider.bus().register(this)
    }
}
