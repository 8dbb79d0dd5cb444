/*
 * Hosts the subscription-cancellation fragment in a layout without a cart and slides the content
 * up from the bottom when it opens. Creation and destruction are forwarded to the shared
 * ActivityLifecycleRegistry listener.
 */
package com.telneto.bread.views

import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.models.ActivityLifecycleRegistry
import app.shared.core.lifecycle.LifecycleListener

class SubscriptionsCancellationActivity : BaseActivity() {

    private var lifecycleListener: LifecycleListener? = ActivityLifecycleRegistry

    override fun getLifecycleListener(): LifecycleListener? = lifecycleListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)
        animateViewEnterBottom(findViewById(android.R.id.content))
        lifecycleListener?.onCreate(this)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        savedInstanceState ?: fragmentTransactionHelper.replaceFragment(
            mFragmentManager,
            SubscriptionsCancellationFragment(),
            R.id.content_frame,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notified after super.onDestroy, the reverse of onCreate, where super runs first.
        lifecycleListener?.onDestroy(this)
    }
}
