/*
 * Hosts LiteRegistrationFragment and watches Braze in-app messages to decide when registration has
 * ended. onCreate sets up the layout, back handling and the first fragment, and onResume and
 * onPause attach and detach the Braze manager and listener so that messages are handled only while
 * the activity is resumed. Every message is discarded. A full message tagged
 * cyreRixRegistrationOverlay also marks the fragment complete, cancels its pending timeout work,
 * may start PostRegistrationActivity, sets result 300 and finishes this activity.
 */
package com.telneto.bread.account.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import eventbus.Subscribe
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.telneto.bread.R
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.views.AppProcessingView
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.common.views.PostRegistrationActivity
import app.events2.ItemCount

open class LiteRegistrationActivity : BaseAccountActivity(), IInAppMessageManagerListener {

    /**
     * This is assigned only when a new fragment is created below; after the activity is recreated
     * it stays null, so the completion branch skips the fragment updates.
     */
    private var registrationFragment: LiteRegistrationFragment? = null
    @JvmField var processingView: AppProcessingView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)

        processingView = findViewById(R.id.view_app_processing)
        // Back presses run the exit animation on the registration layout instead of the default
        // back action, and the callback is bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                animateViewExitRight((findViewById(R.id.layout_lite_registration)))
            }
        })

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation, and only when the intent has extras.
        if (savedInstanceState == null) {
            intent.extras?.let { extras ->
                val fragment = LiteRegistrationFragment()
                registrationFragment = fragment
                // The fragment's arguments come from a nested bundle under EXTRA_BUNDLE, not from
                // the extras themselves.
                fragment.arguments = extras.getBundle("EXTRA_BUNDLE")
                FragmentNavigator.replaceFragment(supportFragmentManager, fragment, false)
            }
        }
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    override fun onResume() {
        super.onResume()
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering and clearing the listener on pause stops Braze from calling back into a
        // paused activity; onResume sets both again.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
    }

    @Subscribe
    open fun onProgressSpinnerEvent(event: ItemCount) {
        // The spinner's visibility follows whether the event reports any items.
        updateSpinnerVisibility(event.hasItems())
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // If this check on the activity fails, the message is dropped before any registration
        // handling.
        if (!i_2.P(this)) {
            return InAppMessageOperation.DISCARD
        } else if (inAppMessage is InAppMessageFull) {
            val extras = inAppMessage.extras
            // Only full messages whose messageType is cyreRixRegistrationOverlay end
            // registration.
            if (extras != null && "cyreRixRegistrationOverlay" == extras["messageType"]) {
                registrationFragment?.apply {
                    isRegistrationComplete = true
                    // Passing null removes every pending callback and message on the handler, so
                    // the timeout cannot fire after registration completes.
                    timeoutHandler?.removeCallbacksAndMessages(null)
                }
                // A non-null result is passed to PostRegistrationActivity under the
                // OnboardingOverlay simple class name; a null result skips that launch but still
                // sets result 300 and finishes.
                i_2.d0(inAppMessage, "cyreRixRegistrationOverlay")?.let {
                    startActivity(Intent(this, PostRegistrationActivity::class.java).apply {
                        putExtra(OnboardingOverlay::class.java.simpleName, it)
                    })
                    setResult(300)
                    finish()
                    return InAppMessageOperation.DISCARD
                } ?: kotlin.run{
                    setResult(300)
                    finish()
                    return InAppMessageOperation.DISCARD
                }
            }
        }
        // Non-full messages and full messages with another messageType end here without any side
        // effects.
        return InAppMessageOperation.DISCARD
    }
}
