/*
 * Hosts the subscribe screen: it listens on the shared bus from onCreate to onDestroy, and it adds
 * a SubscribeFragment only on a fresh start, because after recreation the fragment manager
 * restores it.
 */
package com.telneto.bread.views

import android.os.Bundle

import com.hwangjr.rxbus.a.Subscribe
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R
import com.telneto.bread.common.utils.BusRegistry
import app.events2.ItemCount as ProgressSpinnerEvent

class SubscribeActivity : BaseOmniActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus stays registered while the activity is stopped, which is why the spinner handler
        // checks isInForeground.
        BusRegistry.get().register(this)
        setContentView(R.layout.activity_generic_without_cart)
        if (savedInstanceState == null) {
            fragmentTransactionHelper.addFragment(
                mFragmentManager,
                SubscribeFragment(),
                R.id.content_frame,
                false
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusRegistry.get().unregister(this)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the default back handling is replaced by the
        // exit-right animation of the content view.
        animateViewExitRight(findViewById(android.R.id.content))
    }

    // Hiding the spinner is always applied; showing it only while in the foreground
    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        if (isInForeground || progressSpinnerEvent.isShowing.not()) {
            updateSpinnerVisibility(progressSpinnerEvent.isShowing)
        }
    }
}
