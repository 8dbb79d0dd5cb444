/*
 * Hosts the café details fragment. On first creation it hands the launch intent's extras to the
 * fragment and shows it. It also registers the activity with SharedStateHolder and
 * EnforcerProvider, and onDestroy undoes those registrations. ItemCount events reaching the
 * @Subscribe handler switch the progress spinner on or off.
 */
package com.telneto.bread.features.cafesearch.screens.cafedetails

import android.os.Bundle
import app.cafe.order.CafeDetailFragment
import coil.util.O
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.DefaultPlaceholder
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.FragmentNavigator
import eventbus.Subscribe
import app.events2.ItemCount
import app.payment3.SharedStateHolder

class CafeDetailsActivity : BaseOmniActivity() {

    var detailsFragment : CafeDetailFragment? = CafeDetailFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedStateHolder.INSTANCE.push(this)
        setContentView(R.layout.activity_generic_without_cart)

        animateViewEnterRight(findViewById(android.R.id.content))

        this.O { animateViewExitRight(findViewById(android.R.id.content)) }

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment with its state.
        if (savedInstanceState == null) {
            val bundle = Bundle(intent.extras)
            detailsFragment?.arguments = bundle
            FragmentNavigator.replaceWithArguments(mFragmentManager, detailsFragment, intent.extras)
        }
        // This is paired with the unregister call in onDestroy, so the activity does not stay
        // registered after it is gone.
        EnforcerProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultPlaceholder.DEFAULT_INSTANCE.remove(this)
        SharedStateHolder.INSTANCE.remove(this)
        EnforcerProvider.getInstance().unregister(this)
        // This drops the fragment reference, which is why the property is nullable and onCreate
        // uses safe calls.
        detailsFragment = null
    }

    @Subscribe
    fun onProgressSpinnerEvent(progressSpinnerEvent: ItemCount){
        updateSpinnerVisibility( progressSpinnerEvent.hasItems())
    }
}
