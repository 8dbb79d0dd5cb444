/*
 * Hosts the sign-up flow. On first creation it adds an AccountFragment and a SignUpFragment that
 * gets the launching intent's extras, and ItemCount events drive a processing spinner. While
 * resumed it is the Braze in-app message listener, and a matching full-screen registration overlay
 * message stops the fragment's pending work, may open PostRegistrationActivity, and finishes with
 * result 300. Back presses report result 2001 when no session is logged in.
 */
package com.telneto.bread.account.views

import app.account.ui.AccountFragment
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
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
import eventbus.Subscribe
import app.events2.ItemCount
import logging.Logger2

/**
 * The class is open, but its lifecycle methods, message callback and onActivityResult are final,
 * so subclasses cannot change this handling.
 */
open class SignUpActivity : BaseAccountActivity(), IInAppMessageManagerListener {
    /**
     * Set only on first creation and stays null after recreation, so the overlay handler then
     * skips stopping the fragment's retries.
     */
    @JvmField
    var signUpFragment: SignUpFragment? = null
    /**
     * Assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var processingView: AppProcessingView

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_without_cart)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // if the user has not logged in, report the sign up as cancelled
                if (!session.isLoggedIn()) {
                    setResult(2001)
                }
                animateViewExitDown(window.decorView.findViewById(android.R.id.content))
            }
        })

        // This must follow setContentView because the view is looked up in that layout.
        processingView = findViewById(R.id.view_app_processing)

        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(0, AccountFragment(), AccountFragment::class.java.simpleName).commitNow()

            // pass the launching intent's extras on to the sign up fragment
            signUpFragment = SignUpFragment()
            signUpFragment!!.arguments = this.intent.extras
            FragmentNavigator.replaceFragment(fragmentManager, signUpFragment!!, false)
        }

        Logger2.instance.logScreen("SignUpActivity")

        // listen for the "cyreRixRegistrationOverlay" in-app message
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    @Subscribe
    open fun onProgressSpinnerEvent(event: ItemCount) {
        // The spinner's visibility follows whether the event reports items.
        updateSpinnerVisibility(event.hasItems())
    }

    final override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means messages are only handled while this
        // activity is in the foreground.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
    }

    final override fun onPause() {
        super.onPause()
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
    }

    /**
     * Called before an In-App Message is displayed.
     *
     * @param inAppMessage The in-app message to be displayed.
     * @return Always InAppMessageOperation.DISCARD. If the activity is resumed and the message is
     * the "cyreRixRegistrationOverlay" InAppMessageFull, PostRegistrationActivity is launched when
     * the overlay can be built from it, then setResult(300) and finish() are called.
     */
    final override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {

        return if (i_2.P(this)) {
            if (inAppMessage is InAppMessageFull) {
                if (null != inAppMessage.extras?.get("messageType")) {
                    if ("cyreRixRegistrationOverlay" == (inAppMessage.extras?.get("messageType"))) {
                        // stop any pending sign up work in the fragment
                        if (signUpFragment != null) {
                            // Marking a pending retry and removing every queued callback and
                            // message (a null token matches all) stops the fragment's delayed work
                            // before this activity finishes.
                            signUpFragment?.hasPendingRetry = true
                            signUpFragment?.handler?.removeCallbacksAndMessages(null)
                        }

                        val message = i_2.d0(inAppMessage, "cyreRixRegistrationOverlay")
                        if (null != message) {
                            val intent = Intent(this, PostRegistrationActivity::class.java)
                            intent.putExtra(OnboardingOverlay::class.java.simpleName, message)
                            startActivity(intent)
                        }
                        // This runs even when no overlay message was built, so the activity
                        // finishes with result 300 either way.
                        setResult(300)
                        finish()
                        InAppMessageOperation.DISCARD
                    } else {
                        InAppMessageOperation.DISCARD
                    }
                } else {
                    InAppMessageOperation.DISCARD
                }
            } else {
                InAppMessageOperation.DISCARD
            }
        } else {
            // Every branch returns DISCARD, so Braze never displays a message itself while this
            // listener is set.
            InAppMessageOperation.DISCARD
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is looked up by tag rather than through the field, so a null field after
        // recreation does not matter, and if no fragment is found the result is dropped.
        val signUpFragment = fragmentManager.findFragmentByTag(SignUpFragment::class.java.simpleName) as SignUpFragment?
        signUpFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
