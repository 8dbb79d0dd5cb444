/*
 * Hosts the placard customization fragment, handing it the launching intent's extras, and shows or
 * hides a progress spinner from bus events. It registers with the bus in onResume and unregisters
 * in onPause, so spinner events are handled only while in the foreground. Back presses run an exit
 * animation instead of the default behavior.
 */
package com.telneto.bread.features.customizations.views

import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import p8.Subscribe
import app.events2.ItemCount as ProgressSpinnerEvent
import ue.PlacardCustomizeFragment
import com.telneto.bread.common.utils.EnforcerProvider as EventBus

class PlacardCustomizeActivity : BaseOmniActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)

        // Skipped on recreation, when the fragment manager restores the fragment itself, so a
        // second copy is not added.
        if (savedInstanceState == null) {
            // attach the root fragment with arguments from intent
            fragmentTransactionHelper.addFragment(
                mFragmentManager,
                PlacardCustomizeFragment().apply { arguments = intent.extras },
                false
            )
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
    }

    override fun onBackPressed() {
        animateViewExitDown(findViewById(R.id.layout_placard_customize))
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        updateSpinnerVisibility(progressSpinnerEvent.isVisible)
    }
}
