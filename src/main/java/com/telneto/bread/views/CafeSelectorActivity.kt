/*
 * Hosts a cafe-selector fragment on a screen without a cart, and shows or hides the progress
 * spinner as progress events arrive. The activity registers on two event buses in onCreate and
 * unregisters from both in onDestroy. It keeps a reference to the fragment so that a permission
 * result can make it reload cafes.
 */
package com.telneto.bread.views

import android.os.Bundle
import c.f.a.c.a_2
import c.i.a.c.b
import com.telneto.bread.common.utils.EventBusProvider
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import app.events2.ItemCount as ProgressSpinnerEvent
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R

class CafeSelectorActivity : BaseOmniActivity() {
    /**
     * On recreation this is replaced by the restored instance when one is found, so reloadCafes
     * reaches the fragment that is on screen.
     */
    private var cafeSelectorFragment = CafeSelectorFragment()

    override fun onBackPressed() {
        animateViewExitRight(findViewById(R.id.cafeSelectorLayout))
    }

    // Each lifecycle callback is reported to a_2 before the superclass runs.
    public override fun onCreate(savedInstanceState: Bundle?) {
        a_2.a(this)
        super.onCreate(savedInstanceState)
        EventBusProvider.instance.register(this)
        setContentView(R.layout.activity_generic_without_cart)
        if (savedInstanceState == null) {
            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores it itself and adding it here again would stack a second copy.
            fragmentTransactionHelper.addFragment(mFragmentManager, cafeSelectorFragment, intent.extras, false)
        } else {
            mFragmentManager.fragments.filterIsInstance<CafeSelectorFragment>().firstOrNull()?.let { cafeSelectorFragment = it }
        }
        EventBus.getInstance().register(this)
    }

    public override fun onDestroy() {
        a_2.b(this)
        super.onDestroy()
        EventBusProvider.instance.unregister(this)
        EventBus.getInstance().unregister(this)
    }

    @b
    fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
        updateSpinnerVisibility(event.visible)
    }

    /**
     * Reloads cafes whatever the request code or grant results are.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        cafeSelectorFragment.reloadCafes()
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
