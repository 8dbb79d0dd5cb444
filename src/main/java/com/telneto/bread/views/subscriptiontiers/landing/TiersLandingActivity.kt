/*
 * A screen that shows subscription tiers, driven entirely by TiersLandingViewModel. onCreate
 * injects dependencies, styles the app bar and status bar, fills the login drawer and attaches a
 * ContentAdapter built from the view model's content items. It then observes the view model's
 * LiveData fields, and each emission updates one part of the layout. Back navigation clears the
 * current promo code, unregisters the view model from EventDispatcher and animates the content
 * out. The activity is added to ActivityLifecycleRegistry at the end of onCreate and removed in
 * onDestroy.
 */
package com.telneto.bread.views.subscriptiontiers.landing

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.views.BaseActivity
import com.telneto.bread.models.ActivityLifecycleRegistry
import app.shared.core.models.PromoCodeManager
import com.telneto.bread.services.analytics.SubscriptionsAnalytics
import app.shared.core.utils.common.EventDispatcher
import com.telneto.bread.common.utils.SnackbarHelper
import app.shared.core.views.tiers.landing.ContentAdapter
import app.shared.core.views.tiers.landing.TiersLandingViewModel
import com.telneto.bread.R
import com.telneto.bread.account.views.SignInActivity
import com.telneto.bread.account.views.SignUpActivity
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.views.OmniAppBar
import javax.inject.Inject

class TiersLandingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    public override fun onLoginSuccess() {
        handleLoginSuccess()
    }

    /**
     * The view model is created lazily and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: TiersLandingViewModel by viewModels()

    /**
     * This is assigned in onCreate before any observer is registered. The viewImages and tiers
     * observers read it, so registering them earlier would throw.
     */
    lateinit var contentAdapter: ContentAdapter

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionsAnalytics

    public override fun refreshContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before any of the findViewById calls below can find views.
        setContentView(R.layout.activity_subscription_tiers_landing)

        // Build dependency injection
        getAppComponent()
                .inject(this)

        // Make the app bar work
        findViewById<OmniAppBar>(R.id.appbar)?.also {
            val s1 = viewModel.title()
            val darkGreen = resources.getColor(R.color.dark_green)
            val white = resources.getColor(R.color.white)
            // Make the app bar pretty
            it.setBackgroundColor(darkGreen)
            it.showTitle(s1)
            it.centerText.setTextColor(white)
            it.backArrow.visibility = View.VISIBLE
            it.backArrow.setColorFilter(white)

            // Make the status bar pretty
            window?.apply {
                statusBarColor = darkGreen
                // Setting the flags to 0 clears every system UI flag, which removes any
                // light-status-bar appearance against the dark green.
                decorView.systemUiVisibility = 0
            }
        }

        // Handle backArrow
        findViewById<OmniAppBar>(R.id.appbar)
                ?.backArrow
                ?.setOnClickListener { onBackPressed() }

        // This runs here with whatever drawer data is available now, and runs again each time
        // drawer emits.
        setUpLoginDrawer()

        val content = findViewById<RecyclerView>(R.id.subscriptionLandingContent)
        contentAdapter = ContentAdapter(viewModel.contentItems(), viewModel)
        content.apply {
            adapter = contentAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }

        this.viewModel.run {
            appBarTitle.observe(this@TiersLandingActivity, Observer {
                findViewById<TextView>(R.id.appBarTitle)?.text = it
            })
            // Handle salutation (aka big heading)
            salutation.observe(this@TiersLandingActivity, Observer {
                val salutationBottom = findViewById<TextView>(R.id.salutationBottom)
                val salutationTop = findViewById<TextView>(R.id.salutationTop)

                // A two-element list fills both lines. Any other size writes only the first
                // element to the bottom line, so the list needs at least one element.
                if (it.size == 2) {
                    salutationTop.text = it[0]
                    salutationBottom.text = it[1]
                } else {
                    salutationBottom.text = it[0]
                }
            })
            // Handle hero stuff
            hero.observe(this@TiersLandingActivity, Observer {
                findViewById<ImageView>(R.id.heroImage).setup(it)
            })
            // Handle header above list (aka headerOverList)
            listHeader.observe(this@TiersLandingActivity, Observer { headerBox ->
                val headerOverList = findViewById<TextView>(R.id.headerOverList)

                // Handle headerOverList
                headerOverList.text = headerBox?.run {
                    // For example, "Go Premium!Today" splits into "Go Premium" and "Today".
                    // Characters 0 to 10 become dark green, the "!" at 10 gets no span, and 11 to
                    // 16 become black. Text with no "!" or with more than one leaves the header
                    // unchanged, and a null headerBox sets the text to null.
                    val headers = toString().split("!")
                    if (headers.size != 2) return@Observer
                    // Color each part of the header
                    SpannableString(toString()).apply {
                        this.setSpan(
                                ForegroundColorSpan(getColor(R.color.dark_green)),
                                0, headers[0].length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        this.setSpan(
                                ForegroundColorSpan(getColor(R.color.black)),
                                headers.first().length + "!".length, headers[0].length
                                + "!".length + headers[1].length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            })
            // Handle drawer
            drawer.observe(this@TiersLandingActivity, Observer {
                setUpLoginDrawer()
            })
            // Handle viewable images
            viewImages.observe(this@TiersLandingActivity, Observer { viewImages ->
                contentAdapter.viewImages = viewImages
                findViewById<RecyclerView>(R.id.subscriptionLandingContent)
                        .refreshDrawableState()
            })
            // Handle the actual stuff
            tiers.observe(this@TiersLandingActivity, Observer { tiers ->
                contentAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.subscriptionLandingContent)
                        .refreshDrawableState()
            })
            // Handle the disclaimer text
            disclaimer.observe(this@TiersLandingActivity, Observer {
                // Check visibility, then apply disclaimer
                findViewById<TextView>(R.id.disclaimer)?.apply {
                    // The disclaimer becomes visible only once a value arrives.
                    visibility = View.VISIBLE
                    text = it
                }
            })
            resultCode.observe(this@TiersLandingActivity, Observer {
                // A null code is ignored. Any other value becomes the result this activity
                // returns.
                setResult(it ?: return@Observer)
            })
            // Handle folding details expansion
            expandedDetails.observe(this@TiersLandingActivity, Observer { details ->
                ((details ?: return@Observer) as CardSubscriptionLandingTiersContent)
                        .toggleDetails()
                findViewById<RecyclerView>(R.id.subscriptionLandingContent)
                        .refreshDrawableState()
            })
            // Handle action bar navigation
            joinPlanShown.observe(this@TiersLandingActivity, Observer {
                val joinPlanContainer = it ?: return@Observer
                // Handle left-right translations
                if (joinPlanContainer) {
                    findViewById<View>(R.id.tiersLandingContainer)
                            .animateViewExitLeft()
                    findViewById<View>(R.id.joinPlanContainer)
                            .animateViewEnterRight()
                } else {
                    findViewById<View>(R.id.joinPlanContainer)
                            .animateViewExitRight()
                    findViewById<View>(R.id.tiersLandingContainer)
                            .animateViewEnterLeft()
                }
                findViewById<RecyclerView>(R.id.subscriptionLandingContent)
                        .refreshDrawableState()
            })
        }

        loginDrawerEnabled = true

        // Add to registry
        ActivityLifecycleRegistry.registerComponent(this)
    }

    /**
     * Both the system back action and the app bar's back arrow end up here. super.onBackPressed is
     * not called. The promo code is cleared through both update(null) and current, and the view
     * model stops receiving EventDispatcher events before the content animates out.
     */
    override fun onBackPressed() {
        val viewModel = this@TiersLandingActivity.viewModel

        PromoCodeManager.update(null)
        PromoCodeManager.current = null
        EventDispatcher.getInstance().unregister(viewModel)

        animateViewExitRight(findViewById(android.R.id.content))
    }

    override fun onDestroy() {
        // The registry entry is removed after the base class finishes its own teardown.
        super.onDestroy()
        // Remove from registry
        ActivityLifecycleRegistry.unregisterComponent(this)
    }

    // Fills the login drawer texts and the sign-in / sign-up intents
    fun setUpLoginDrawer() {
        // Each drawer text comes from a separate loginDrawer() call. A null drawer leaves the
        // headers and description null.
        val header = viewModel.loginDrawer()?.getSignInHeader()
        val description = viewModel.loginDrawer()?.getDescription()
        signInHeader = header
        loginDescription = description
        showLoginDescription = true
        signUpHeader = viewModel.loginDrawer()?.getSignUpHeader()
        // The sign-in and sign-up results go to the view model's onSignInResult and
        // onSignUpResult.
        signInIntent = NavigationData(
                SignInActivity::class.java, onResult = viewModel::onSignInResult
        ).getIntent(this)
        signUpIntent = NavigationData(
                SignUpActivity::class.java, onResult = viewModel::onSignUpResult
        ).getIntent(this)
        loginDrawerEnabled = true
    }

    override fun trackScreen() {
        val name = TiersLandingActivity::class.java.simpleName
        // The screen is reported under the class's simple name, "TiersLandingActivity", together
        // with the subscriptions model's tracking status.
        val status = viewModel.subscriptionsModel.trackingStatus()
        subscriptionsAnalytics.trackScreen(name, status)
    }
}
