/*
 * Hosts the cart summary screen and the checkout flow behind it. On first creation it passes a new
 * ProgressFragment and CheckoutFragment, each with its class simple name, to a_2 over
 * mFragmentManager, then shows the cart summary fragment with arguments taken from the intent;
 * checkoutDelegate and onActivityResult look the checkout fragment up by that name as a tag. While
 * resumed it listens on the event bus to toggle the spinner and handle cart resets.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.wallet.PaymentData
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R
import app.client.core.ui.CheckoutFragment
import app.client.core.ui.ProgressFragment
import app.client.core.presenter.CheckoutDelegate
import com.telneto.bread.callbacks.CheckoutHost
import events.CartResetEvent
import app.client.core.data.event.CartUpdateCompleteEvent
import events.CartUpdatedEvent
import app.events2.ItemCount as ProgressSpinnerEvent
import app.client.core.common.util.EventBus
import d.f.a.b.b
import h.m.b.a_2

class CartSummaryActivity : BaseOmniActivity(), CheckoutHost {
    /**
     * Both stack hooks are empty overrides, so this activity does nothing when the base class
     * calls them.
     */
    override fun addToStack() {}

    override fun removeFromStack() {}

    var cartSummaryFragment: CartSummaryFragment = CartSummaryFragment()

    var spinnerForced = false   // lets progress spinner events show the spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)
        val args = Bundle()
        intent?.let{
            args.putParcelable("REDEEMABLE_REWARD",
                    it.getParcelableExtra<Parcelable>("REDEEMABLE_REWARD"))
            args.putBoolean("OPEN_CHECKOUT",
                    it.getBooleanExtra("OPEN_CHECKOUT", false))
        }
        // Only a fresh start builds the fragments; after recreation the fragment manager restores
        // them, and the arguments built above go unused.
        if (savedInstanceState == null) {
            cartSummaryFragment.arguments = args
            spinnerForced = true

            with(a_2(mFragmentManager)) {
                val progressFragment = ProgressFragment()
                h(0, progressFragment, ProgressFragment::class.java.simpleName, 1)
                e()
            }

            with(a_2(mFragmentManager)) {
                h(0, CheckoutFragment(), CheckoutFragment::class.java.simpleName, 1)
                e()
            }
            fragmentTransactionHelper.showFragment(mFragmentManager, cartSummaryFragment, R.id.content_frame, false)
        } else {
            // Repoints the field at the restored instance, since the one built at construction is
            // never shown, and onBackPressed reads its child fragments.
            supportFragmentManager.fragments.filterIsInstance<CartSummaryFragment>().firstOrNull()?.let {
                cartSummaryFragment = it
            }
        }
    }

    override fun onDestroy() {
            super.onDestroy()
            // Clears the listener so the cart model keeps no reference past this activity's
            // lifetime.
            cartModel.cartListener = null
    }

    override fun onPause() {
        super.onPause()
        EventBus.instance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only from onResume to onPause, so the handlers below get nothing
        // while the activity is paused.
        EventBus.instance().register(this)
    }

    @b
    fun onCartResetEvent(event: CartResetEvent) {
        // Resets that arrive while not in the foreground are dropped.
        if (isInForeground) {
            handleOnCartResetEvent()
        }
    }

    @b
    fun onCartUpdatedEvent(cartUpdatedEvent: CartUpdateCompleteEvent) {
        updateSpinnerVisibility(false)
    }

    @b
    fun onCartUpdatingEvent(cartUpdatingEvent: CartUpdatedEvent) {
        updateSpinnerVisibility(true)
    }

    @b
    fun onProgressSpinnerEvent(progressSpinnerEvent: ProgressSpinnerEvent) {
        // Hide requests always pass, but show requests pass only when spinnerForced is true; after
        // a recreation it stays false, so a showing event is ignored while a hiding event still
        // hides the spinner.
        if (spinnerForced || !progressSpinnerEvent.isShowing()) {
            updateSpinnerVisibility(progressSpinnerEvent.isShowing())
        }
    }

    override fun checkoutDelegate(): CheckoutDelegate? {
        // Returns null when no fragment carries the tag.
        return supportFragmentManager.findFragmentByTag(CheckoutFragment::class.java.simpleName) as CheckoutFragment?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (supportFragmentManager.findFragmentByTag(CheckoutFragment::class.java.simpleName) as CheckoutFragment?)?.let { checkoutFragment ->
            if (requestCode == 1012) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val paymentData = data?.let{ intent ->
                            PaymentData.getFromIntent(intent)
                        }
                        checkoutFragment.onGooglePayResult()
                        paymentData?.let {
                            checkoutFragment.paymentProcessor.handlePaymentData(it, checkoutFragment.telnetoAccountManager.currentAccount())
                        }
                    }
                    // payment error result
                    1 -> checkoutFragment.onGooglePayResult()
                }
            }
        }
    }

    override fun onBackPressed() {
        val addPromoCodeFragment = cartSummaryFragment.addPromoCodeFragment
        val changeOrderFragment = cartSummaryFragment.changeOrderFragment
        val featuredUpsellFragment = cartSummaryFragment.featuredUpsellFragment
        val cartSummaryFragment = cartSummaryFragment
        with(supportFragmentManager) {
            // Looks at the first visible fragment in manager order and matches its tag against the
            // cart summary's child fragments in the listed order; a tag matching none finishes the
            // activity.
            val visibleFragment = fragments.first { it.isVisible }
            val visibleFragmentId = visibleFragment.tag
            when (visibleFragmentId) {
                addPromoCodeFragment?.tag -> addPromoCodeFragment?.dismiss()
                changeOrderFragment?.tag -> changeOrderFragment?.goBack()
                featuredUpsellFragment?.tag -> {
                    animateViewExitDown(window.decorView.findViewById(R.id.layout_featured_upsell_root))
                }
                cartSummaryFragment.tag -> animateViewExitDown(window.decorView.findViewById(R.id.root_layout_cart_summary))
                else -> finish()
            }
        }
    }
}
