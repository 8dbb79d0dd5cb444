/*
 * Hosts the promo code screen. On first creation it puts the fragment from createFragment into the
 * container and hands it the launching intent's extras as arguments.
 */
package com.telneto.bread.views

import android.os.Bundle
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.utils.FragmentNavigator

open class AddPromoCodeActivity : BaseOmniActivity() {
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)
        k_2.O(this, DeferredAction(this, 1))
        // After a recreation the fragment manager already holds the restored fragment, so adding
        // one here again would duplicate it.
        if (savedInstanceState == null) {
            AddPromoCodeFragment().arguments = intent.extras
            val fragment = createFragment()
            // A subclass may return null from createFragment, so the arguments are set only when a
            // fragment exists.
            fragment?.arguments = intent.extras
            FragmentNavigator.replaceFragment(mFragmentManager, fragment, false)
        }
    }

    /** The fragment this screen hosts; a subclass hosts its own. */
    open fun createFragment(): AddPromoCodeFragment? = AddPromoCodeFragment()

    companion object {
        @JvmField
        val DEFAULT_RESULT_CODE = 0
    }
}
