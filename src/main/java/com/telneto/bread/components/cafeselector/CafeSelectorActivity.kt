/*
 * Hosts the cafe selector fragment. On a fresh start, onCreate copies the flow flags, cafe list,
 * address and combo bundle from the launching intent into the fragment's arguments and adds the
 * fragment. On every create it registers with ActivityLifecycleRegistry and the EventBus instance,
 * and onDestroy undoes this. Back slides out the cafe detail panel when it is showing, otherwise
 * the selector itself, and sends deep-link arrivals home. Spinner events and permission results
 * are handed on to the spinner and the fragment's view model.
 */
package com.telneto.bread.components.cafeselector

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R
import app.cafe.order.CafeDetailFragment
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.models.ActivityLifecycleRegistry
import shared.app.core.managers.ServiceLifecycleRegistry
import app.events2.ItemCount as ProgressSpinnerEvent
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.views.CafeSelectorFragment
import eventbus.Subscribe as b

/**
 * Activity hosting the cafe selector.
 */
class CafeSelectorActivity : BaseOmniActivity() {
    /**
     * Set to null in onDestroy, so every later use goes through a safe call.
     */
    var selectorFragment: CafeSelectorFragment? = CafeSelectorFragment()

    override fun onBackPressed() {
        val window = window
        val cdf = mFragmentManager.findFragmentByTag(CafeDetailFragment::class.java.simpleName)
        // The detail panel counts as showing only when its root view is in the window and a
        // CafeDetailFragment is found under its class-name tag. If only one of the two is present,
        // control falls to the else branch.
        val showCafeDetail = window.decorView.findViewById<View?>(R.id.layout_cafe_detail_root) != null && cdf != null
        val showCafeSelector = selectorFragment?.view != null
        if (showCafeDetail) {
            animateViewExitRight(window.decorView.findViewById(R.id.layout_cafe_detail_root))
            // Make the cafe selector reachable for accessibility services again.
            if (showCafeSelector) selectorFragment?.view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            animateViewExitRight(findViewById(R.id.cafeSelectorLayout))
            // The flag defaults to false, so only deep-link arrivals start HomeActivity. CLEAR_TOP
            // clears any activities above an existing instance of it.
            if (intent.getBooleanExtra("FROM_DEEP_LINK", false)) { // If the user arrived from a deep link,
// we want to go to the home screen when they back out
                startActivity(Intent(this, HomeActivity::class.java).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLifecycleRegistry.instance.register(this)
        setContentView(R.layout.activity_generic_without_cart)
        // Skipped on recreation, when the fragment manager restores the fragments it already held.
        if (savedInstanceState == null) {
            val flowIntent = intent
            val arguments = Bundle()
            if (flowIntent != null) {
                // Keys are copied under the same names. A missing boolean becomes false and a
                // missing object is stored as null.
                arguments.putSerializable("com.telneto.bread.fulfillment.extra.type", flowIntent.getSerializableExtra("com.telneto.bread.fulfillment.extra.type"))
                arguments.putBoolean("FROM_CART_SUMMARY", flowIntent.getBooleanExtra("FROM_CART_SUMMARY", false))
                arguments.putBoolean("FROM_PAST_ORDER", flowIntent.getBooleanExtra("FROM_PAST_ORDER", false))
                arguments.putBoolean("FROM_FIND_CAFE_LINK", flowIntent.getBooleanExtra("FROM_FIND_CAFE_LINK", false))
                arguments.putBoolean("FROM_RECENTS_AND_FAVORITES", flowIntent.getBooleanExtra("FROM_RECENTS_AND_FAVORITES", false))
                arguments.putParcelableArrayList("com.telneto.bread.extra.CAFES", flowIntent.getParcelableArrayListExtra("com.telneto.bread.extra.CAFES"))
                arguments.putParcelable("com.telneto.bread.address", flowIntent.getParcelableExtra("com.telneto.bread.address"))
                if (flowIntent.extras != null) {
                    val extras = flowIntent.extras!!
                    arguments.putBundle("COMBO_BUNDLE", extras.getBundle("COMBO_BUNDLE"))
                }
            }
            // Arguments are set before the fragment is added, and the intent's extras also go to
            // the helper.
            selectorFragment?.arguments = arguments
            fragmentTransactionHelper.addFragment(mFragmentManager, selectorFragment, flowIntent.extras, false)
        }
        // Runs on every create, so onProgressSpinnerEvent is reached through the bus. The
        // unregister in onDestroy balances it.
        EventBus.getInstance().register(this)
    }

    @b
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        updateSpinnerVisibility(progressSpinnerEvent.isVisible)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityLifecycleRegistry.instance.unregister(this)
        ServiceLifecycleRegistry.instance.unregister(this)
        EventBus.getInstance().unregister(this)
        selectorFragment = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only while the fragment is attached, since the view model is reached through its
        // component.
        if (selectorFragment?.isAdded == true) {
            selectorFragment?.let { fragment ->
                val viewModel = fragment.component.viewModel
                // Let the selector's view model react to the permission result.
                if (viewModel.locationProvider.hasLocationPermission()) {
                    // Location is marked as requested and updates start with the provider's own
                    // listener only when permission is held. The on-premise state is refreshed
                    // either way.
                    viewModel.locationRequested = true
                    viewModel.locationProvider.requestLocationUpdates(viewModel.locationProvider.locationListener)
                }
                viewModel.onPremiseManager.onPremiseStateProvider.get().refresh()
            }
        }
    }

    companion object
}
