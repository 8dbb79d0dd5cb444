/*
 * Shows the subscription landing screen, with all of its content and click outcomes supplied by a
 * presenter built in onAttach. onCreate pulls analytics, configuration, image loading and
 * subscription analytics from the app component. onViewCreated then logs a landing event and binds
 * every view from presenter values. The presenter calls back through the view interface to show
 * the sign-in or sign-up sheets, the drawer, the error dialog or the Facebook modal, or to start
 * intents. The order onAttach, onCreate, onViewCreated means the presenter and injected helpers
 * exist before any view is bound.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.core.AppIds
import com.app.core.account.drawer.SignInSignUpDrawerPresenter
import com.app.core.account.listeners.SignInSignUpDrawerAware
import com.app.core.account.listeners.SignInSignUpDrawerClickListener
import com.app.core.adapters.UIComponentAdapter
import com.app.core.contracts.SubscriptionsLandingPresenter
import com.app.core.contracts.SubscriptionsLandingView
import app.di2.AppComponent
import com.telneto.bread.common.utils.ImageLoader
import com.app.core.presenters.SubscriptionsLandingPresenterImpl
import com.app.core.services.analytics.AnalyticsEvent
import analytics2.SubscriptionAnalytics
import com.app.core.services.handlers.AnalyticsHandler
import com.app.core.ui.helpers.ErrorDialogBuilder
import com.telneto.bread.common.utils.SnackbarHelper
import listeners.SafeClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.account.views.TelnetoBottomSheetDialogFragment
import com.telneto.bread.account.views.SignInBottomSheetDialogFragment
import com.telneto.bread.account.views.SignUpBottomSheetDialogFragment
import com.telneto.bread.common.models.UIComponentData
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import javax.inject.Inject

class SubscriptionsLandingFragment : BaseOmniFragment(), SubscriptionsLandingView {

    /**
     * Null before onAttach, and every use goes through ?., so calls made before attach do nothing.
     */
    private var presenter: SubscriptionsLandingPresenter? = null
    /**
     * Both sheets are built once per fragment and configured in onViewCreated, and showBottomSheet
     * reuses the same instance each time, guarded by canShow.
     */
    private val signInFragment = SignInBottomSheetDialogFragment()
    private val signUpFragment = SignUpBottomSheetDialogFragment()

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    /**
     * Null until onAttach has created the presenter.
     */
    val campaignId: String?
        get() = presenter?.campaignId

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The as? cast passes null, rather than throwing, when the host is not a BaseOmniActivity.
        presenter = SubscriptionsLandingPresenterImpl(context, this, activity as? BaseOmniActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (appComponent as AppComponent).apply {
            this@SubscriptionsLandingFragment.analytics = analyticsTracker.get()
            this@SubscriptionsLandingFragment.globalConfigModel = globalConfigModel.get()
            this@SubscriptionsLandingFragment.handler = AnalyticsHandler()
            this@SubscriptionsLandingFragment.sharedPreferences = sharedPreferences
            this@SubscriptionsLandingFragment.snackbarHelper = SnackbarHelper()
            imageLoader = imageLoader()
            subscriptionsAnalytics = subscriptionAnalytics()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_subscriptions_landing, container, false)
        (activity as? SubscriptionsLandingActivity)?.animateViewEnterRight(view)

        return view
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    /**
     * The primary button and the footer button share this listener, so both reach
     * onCallToActionClicked and both log the call-to-action analytics.
     */
    private val callToActionClickListener = object : SafeClickListener() {
        override fun onSafeClick(view: View) {
            presenter?.onCallToActionClicked()
            subscriptionsAnalytics.trackCallToAction()
        }
    }

    private val giftingButtonClickListener = object : SafeClickListener() {
        override fun onSafeClick(view: View) {
            presenter?.onGiftingClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val referralCode = presenter?.referralCode
        // A referral code "ABC" gives a one-entry map under the referral key, while null gives an
        // empty map, so the event is still tracked without it.
        val referralMap = referralCode?.let { mapOf("cd.appRAFCoffeeReferralCode" to it) } ?: mapOf()
        val event = AnalyticsEvent("Subscription_Landing_Coffee_Plus", referralMap)
        // Runs each time onViewCreated runs, so recreating the view logs the landing event again.
        analytics.track(null, event)

        // getString needs a context, so the app bar setup is skipped when the fragment has none.
        context?.apply {
            view.findViewById<OmniAppBar>(AppIds.appbar)?.apply {
                setTitle(getString(R.string.subscriptions_title))
            }
            view.findViewById<OmniAppBar>(AppIds.appbar)?.backArrow?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<OmniAppBar>(AppIds.appbar)?.backArrow?.apply {
                setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(view: View) {
                        // Routes the back arrow through the activity, so it behaves like the
                        // system back key.
                        activity?.onBackPressed()
                    }
                })
            }
        }

        signInFragment.apply {
            isCancelable = true
            setTitle(presenter?.signInTitle)
            setMessage(presenter?.signInMessage)
        }
        signUpFragment.apply {
            setMessage(presenter?.signUpMessage)
        }

        val primaryButton = view.findViewById<TelnetoButton>(AppIds.primaryButton)
        primaryButton?.apply {
            // INVISIBLE keeps the button's space in the layout. A null presenter or flag fails the
            // == true test and hides the button.
            visibility = when {
                presenter?.isPrimaryButtonVisible == true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
        view.findViewById<TelnetoButton>(AppIds.primaryButton)?.apply {
            markdownText = presenter?.primaryButtonText
        }
        view.findViewById<TelnetoButton>(AppIds.primaryButton)?.apply {
            setOnClickListener(callToActionClickListener)
        }

        val giftingButton = view.findViewById<TelnetoButton>(AppIds.giftingButton)
        giftingButton?.apply {
            visibility = when {
                presenter?.isGiftingButtonVisible == true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
        view.findViewById<TelnetoButton>(AppIds.giftingButton)?.apply {
            markdownText = presenter?.giftingButtonText
        }
        view.findViewById<TelnetoButton>(AppIds.giftingButton)?.apply {
            setOnClickListener(giftingButtonClickListener)
        }

        imageLoader.loadImage(view.findViewById<SimpleDraweeView>(AppIds.heroBackgroundImage), presenter?.heroImageUrl)

        // Without a presenter the adapter gets an empty list, so the list renders nothing instead
        // of failing.
        val uiComponents = presenter?.components ?: emptyList<UIComponentData>()
        val adapter = UIComponentAdapter(context, uiComponents)
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(AppIds.recyclerView)?.apply {
            setLayoutManager(layoutManager)
        }
        view.findViewById<RecyclerView>(AppIds.recyclerView)?.apply {
            setAdapter(adapter)
        }

        view.findViewById<MarkDownTextView>(AppIds.footerTextlink)?.apply {
            markdownText = presenter?.footerLinkText
        }
        view.findViewById<MarkDownTextView>(AppIds.footerDisclaimerTextview)?.apply {
            markdownText = presenter?.footerDisclaimer
        }
        view.findViewById<TelnetoButton>(AppIds.footerButton)?.apply {
            text = presenter?.footerButtonText
        }
        view.findViewById<TelnetoButton>(AppIds.footerButton)?.apply {
            setOnClickListener(callToActionClickListener)
        }

        // setAccessibilityTraversalBefore requires API 22, which > LOLLIPOP (21) selects. It makes
        // screen readers visit the disclaimer before the footer button.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<TextView>(AppIds.footerDisclaimerTextview)?.apply {
                setAccessibilityTraversalBefore(view.findViewById<TelnetoButton>(AppIds.footerButton).id)
            }
        }

        // A snackbar appears only when the presenter supplies a message, and it uses the
        // presenter's message and style.
        presenter?.snackbarMessage?.apply {
            view.let {
                snackbarHelper.showSnackbar(it, resources, message, style)
            }
        }
    }

    override fun showSignInSheet() {
        showBottomSheet(signInFragment)
        return
    }

    override fun showSignUpSheet() {
        showBottomSheet(signUpFragment)
        return
    }

    override fun showSignInSignUpDrawer() {
        // Presenter callbacks that arrive while the fragment is not resumed are dropped silently,
        // not queued.
        if(isResumed == false) {
            return
        }

        // Both casts are hard, so a non-AppCompatActivity host or a presenter without the drawer
        // listener throws. The local presenter shadows the field for the rest of the method.
        val activity = activity as AppCompatActivity
        val navListener = presenter as SignInSignUpDrawerClickListener
        val presenter = SignInSignUpDrawerPresenter(activity, navListener)
        presenter.present()
    }

    fun showBottomSheet(fragment: TelnetoBottomSheetDialogFragment) {
        // Nothing is shown unless the sheet reports it can show and this fragment is visible.
        if (fragment.canShow() && isVisible) {
            // Flush pending transactions before showing the sheet
            parentFragmentManager.executePendingTransactions()
            // Sheets that implement SignInSignUpDrawerAware get the presenter as their click
            // listener. The cast throws if the presenter lacks that interface, and other sheets
            // are shown unchanged.
            when(fragment) {
                is SignInSignUpDrawerAware -> fragment.setClickListener(presenter as SignInSignUpDrawerClickListener)
            }
            fragment.show(parentFragmentManager, fragment.tag)
        }
    }

    /**
     * Logs the suspended-account event first, then shows the error dialog with the contact text
     * formatted from a phone number.
     */
    override fun showAccountSuspendedDialog() {
        val event = AnalyticsEvent("Subscription_Account_Suspended_Modal")
        analytics.track(null, event)

        context?.apply {
            ErrorDialogBuilder(this).showError(getString(R.string.oops_error_message), getString(R.string.contact_customer_care_text, "800-555-0100"))
        }
    }

    override fun startIntent(intent: Intent) {
        if(isResumed == false) {
            return
        }
        startActivity(intent)
    }

    /**
     * The request goes through the activity, so the result arrives in the activity's
     * onActivityResult, not in this fragment's.
     */
    override fun startIntentForResult(intent: Intent, requestCode: Int, shouldOverridePendingTransition: Boolean) {
        if(isResumed == false) {
            return
        }

        activity?.apply {
            startActivityForResult(intent, requestCode)
        }
        // Applied after the start call so that it affects this transition: the new screen slides
        // up while the old one does not animate.
        if (shouldOverridePendingTransition) {
            activity?.apply {
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
            }
        }
    }

    /**
     * Nothing happens when the host is not a BaseOmniActivity.
     */
    override fun showFacebookRedirect() {
        val activity = activity as? BaseOmniActivity
        activity?.presentFacebookRedirectModal(activity, true)
    }

}
