/*
 * Hosts the subscription management fragment in a generic layout and shows or hides the progress
 * spinner in response to ProgressSpinnerEvent. It registers with EventBusProvider.instance and
 * EventBus.getInstance() in onCreate and unregisters from both in onDestroy. Every lifecycle
 * override calls a matching c.f.a.c.a_2 method before super.
 */
package com.telneto.bread.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import eventbus.Subscribe as b
import com.telneto.bread.common.utils.EventBusProvider
import app.events2.ItemCount as ProgressSpinnerEvent
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.telneto.bread.R

class SubscriptionsManagementActivity : BaseSubscriptionsManagementActivity() {

    /** The management fragment this activity hosts. */
    private var fragment: Fragment? = null

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun getFragment(): Fragment? = fragment

    /**
     * Back presses run the content root's exit-right animation instead of calling
     * super.onBackPressed.
     */
    override fun onBackPressed() {
        findViewById<View>(android.R.id.content).run {
            animateViewExitRight(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c.f.a.c.a_2.a(this)
        super.onCreate(savedInstanceState)

        // Registration lasts from onCreate to onDestroy, so events also arrive while the activity
        // is stopped, and the handler filters them itself.
        EventBusProvider.instance.register(this)
        EventBus.getInstance().register(this)

        setContentView(R.layout.activity_generic_without_cart)

        val content = SubscriptionsManagementFragment()
        setFragment(content)
        // After recreation the fragment manager restores the earlier fragment, so adding here only
        // on a first creation avoids stacking a duplicate.
        if (savedInstanceState == null) {
            fragmentTransactionHelper.addFragment(mFragmentManager, getFragment() as SubscriptionsManagementFragment, R.id.content_frame, false)
        }
    }

    override fun onDestroy() {
        c.f.a.c.a_2.b(this)
        super.onDestroy()
        EventBusProvider.instance.unregister(this)
        EventBus.getInstance().unregister(this)
    }

    @b
    fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
        // A hide event (isVisible false) always applies, even in the background, so the spinner
        // cannot stay stuck on, while a show event applies only in the foreground.
        if (isInForeground() || !event.isVisible) {
            updateSpinnerVisibility(event.isVisible)
        }
    }

    override fun onPause() {
        c.f.a.c.a_2.c(this)
        super.onPause()
    }

    override fun onPostCreate(bundle: Bundle?) {
        c.f.a.c.a_2.d(this)
        super.onPostCreate(bundle)
    }

    override fun onPostResume() {
        c.f.a.c.a_2.e(this)
        super.onPostResume()
    }

    override fun onRestart() {
        c.f.a.c.a_2.f(this)
        super.onRestart()
    }

    override fun onResume() {
        c.f.a.c.a_2.g(this)
        super.onResume()
    }

    override fun onStart() {
        c.f.a.c.a_2.h(this)
        super.onStart()
    }

    override fun onStop() {
        c.f.a.c.a_2.i(this)
        super.onStop()
    }
}
