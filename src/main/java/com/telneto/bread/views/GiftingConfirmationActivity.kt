/*
 * Hosts the gifting confirmation screen in the cartless layout and uses the ActivityTracker object
 * as its header helper.
 */
package com.telneto.bread.views

import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.common.utils.ActivityTracker
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.HeaderHelper

class GiftingConfirmationActivity : BaseActivity() {
    private val screenInfo = ActivityTracker

    public override fun getHeaderHelper(): HeaderHelper {
        return screenInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            FragmentNavigator.showFragment(mFragmentManager, GiftingConfirmationFragment(), false)
        }
    }
}
