/*
 * Hosts the curbside confirmation fragment on a screen without a cart and reports each lifecycle
 * callback to a_2. Back presses play an exit animation on the arrival layout and never reach the
 * superclass back handling.
 */
package com.telneto.bread.views

import android.os.Bundle
import c.f.a.c.a_2
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R

class CurbsideConfirmationActivity : BaseOmniActivity() {
    override fun onBackPressed() {
        // The layout is looked up through the window's decor view, and the !! throws if the
        // activity has no window.
        animateViewExitRight(window!!.decorView.findViewById(R.id.orderArrivalLayout))
    }

    // Each lifecycle callback is reported to a_2 before the superclass runs.
    public override fun onCreate(savedInstanceState: Bundle?) {
        a_2.a(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)
        if (savedInstanceState == null) {
            // Added only on first creation, since after recreation the fragment manager restores
            // the fragment and adding it again would duplicate it.
            fragmentTransactionHelper.addFragment(mFragmentManager, CurbsideConfirmationFragment(), intent.extras, false)
        }
    }

    public override fun onDestroy() {
        a_2.b(this)
        super.onDestroy()
    }

    override fun onPause() {
        a_2.c(this)
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        a_2.d(this)
        super.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        a_2.e(this)
        super.onPostResume()
    }

    override fun onRestart() {
        a_2.f(this)
        super.onRestart()
    }

    override fun onResume() {
        a_2.g(this)
        super.onResume()
    }

    override fun onStart() {
        a_2.h(this)
        super.onStart()
    }

    override fun onStop() {
        a_2.i(this)
        super.onStop()
    }
}
