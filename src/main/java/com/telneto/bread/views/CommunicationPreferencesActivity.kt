/*
 * Shows the communication preferences screen with an email toggle and a notification toggle. A
 * CommunicationPreferencesPresenterImpl supplies the titles, descriptions, toggle listeners and
 * current values, and it calls back through this activity as its view to start intents, show
 * snackbars and refresh the toggles. onCreate fills the base class dependencies, builds the
 * presenter and sets up the app bar. Each onResume rebinds the toggles, and back plays an exit
 * animation. Views are looked up through a small per-id cache.
 */
package com.telneto.bread.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.R
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoSwitch
import com.telneto.bread.common.views.TelnetoSwitchLayout
import core.app.shared.presenters.CommunicationPreferencesPresenterImpl
import core.app.shared.contracts.CommunicationPreferencesPresenter
import core.app.shared.contracts.CommunicationPreferencesView
import app.events2.ItemCount as ProgressSpinnerEvent
import analytics2.AnalyticsTracker
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.network.utils.RunningTaskCounter
import app.location.SnackbarStyle
import d.a.a.r.i.ClickListener
import core.app.shared.common.helpers.EventBus
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent2
import d.f.a.b.b
import javax.inject.Inject
import com.telneto.bread.features.home.HomeActivity

class CommunicationPreferencesActivity : BaseOmniActivity(), CommunicationPreferencesView {
    /**
     * Maps a view id to the view found for it; findViewCached creates it on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private lateinit var presenter: CommunicationPreferencesPresenter

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    override fun startIntent(intent: Intent) = startActivity(intent)

    /**
     * Null messages are dropped. Others are shown in the dark style on the content root.
     */
    override fun showSnackbar(message: String?) {
        message?.let {
            snackbarHelper.show(findViewById(android.R.id.content), resources, it, SnackbarStyle.DARK)
        }
    }

    override fun updatePreferenceToggles() {
        ((findViewCached(R.id.emailToggleLayout) as TelnetoSwitchLayout).findViewCached(R.id.toggle) as TelnetoSwitch).isChecked = presenter.isEmailEnabled()
        ((findViewCached(R.id.notificationToggleLayout) as TelnetoSwitchLayout).findViewCached(R.id.toggle) as TelnetoSwitch).isChecked = presenter.isNotificationEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewCached call, because a lookup made earlier
        // would find no views.
        setContentView(R.layout.fragment_communication_prefs)
        val appComponent = appComponent as AppComponent2
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = AnalyticsTracker()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.accountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        snackbarHelper = SnackbarHelper()

        // The presenter is built after the dependencies are assigned and before the app bar setup,
        // which takes its title from the presenter.
        presenter = CommunicationPreferencesPresenterImpl(applicationContext, this)

        (findViewCached(R.id.appbar) as OmniAppBar).setupTitle(presenter.appBarTitle())
        (findViewCached(R.id.appbar) as OmniAppBar).backArrow.visibility = View.VISIBLE
        (findViewCached(R.id.appbar) as OmniAppBar).backArrow.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                onBackPressed()
            }
        })

        animateViewEnterRight(findViewById<ConstraintLayout>(R.id.layout_communication_prefs))
    }

    override fun onPause() {
        super.onPause()
        // c is called on the bus in onResume and d here in onPause, so the two calls always
        // bracket the resumed period.
        EventBus.get().d(this)
    }

    @b
    fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
        // Passes the event's shouldShow flag straight to updateSpinnerVisibility.
        updateSpinnerVisibility(event.shouldShow())
    }

    override fun onResume() {
        super.onResume()
        EventBus.get().c(this)
        (findViewCached(R.id.emailToggleLayout) as TelnetoSwitchLayout).setText(presenter.emailTitle(), presenter.emailDescription())
        (findViewCached(R.id.emailToggleLayout) as TelnetoSwitchLayout).setListener(presenter.emailToggleListener())
        (findViewCached(R.id.notificationToggleLayout) as TelnetoSwitchLayout).setText(presenter.notificationTitle(), presenter.notificationDescription())
        (findViewCached(R.id.notificationToggleLayout) as TelnetoSwitchLayout).setListener(presenter.notificationToggleListener())
        // Texts and listeners are rebound on every resume. The switches are then set to the
        // presenter's current email and notification values.
        updatePreferenceToggles()
    }

    override fun onBackPressed() {
        animateViewExitRight(findViewById<ConstraintLayout>(R.id.layout_communication_prefs))
        // Back starts HomeActivity, with its flags cleared to 0, only when the launching intent
        // carries FROM_DEEP_LINK as true. The extra defaults to false, and a null intent also
        // skips this.
        if (intent?.getBooleanExtra("FROM_DEEP_LINK", false) == true) {
            Intent(this, HomeActivity::class.java).apply {
                flags = 0
                startActivity(this)
            }
        }
    }

    /**
     * On a miss the view comes from findViewById and is stored. A stored null still counts as a
     * miss, so an id that is not found is looked up again on every call.
     */
    fun findViewCached(id: Int): View? {
        viewCache ?: run { viewCache = HashMap() }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
