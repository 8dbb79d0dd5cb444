/*
 * Runs the subscription tier management screen: it shows the selected tier, the other tier
 * options, the saved payment cards and the upcoming renewal charges, each as a custom card view.
 * In onCreate it pulls its dependencies from the app component, registers the add and edit card
 * result launchers, and binds every card once from the view model and subscriptions model. It then
 * observes the view model's state streams with lifecycle-bound observers. The view model is set as
 * the listener on each card, so card interactions go back to it. It is also registered with the
 * payments model last, after every observer is in place.
 */
package com.telneto.bread.views.subscriptiontiers.management

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R
import com.telneto.bread.adapters.PaymentCardsAdapter
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.core.payment.PaymentMethod
import com.telneto.bread.core.text.MarkdownText
import com.telneto.bread.common.utils.FragmentNavigator
import com.telneto.bread.core.util.SnackbarHelper
import com.telneto.bread.core.util.StringUtils
import app.di2.DaggerAppComponent as AppComponent2
import com.telneto.bread.models.ActivityLifecycleRegistry
import com.telneto.bread.models.LifecycleHelper
import com.telneto.bread.models.PaymentOptionItem
import com.telneto.bread.services.analytics.SubscriptionsAnalytics
import com.telneto.bread.services.helpers.ActivityHandler
import com.telneto.bread.services.helpers.OmniProgressSpinner
import com.telneto.bread.services.helpers.RunningTaskCounter
import com.telneto.bread.ui.tiers.cards.PaymentCardClickListener
import com.telneto.bread.ui.tiers.cards.UpcomingChargesActionClickListener
import com.telneto.bread.ui.tiers.management.AnalyticsStateObserver
import com.telneto.bread.ui.tiers.management.BackArrowClickListener
import com.telneto.bread.ui.tiers.management.ChargesStateObserver
import com.telneto.bread.ui.tiers.management.ErrorStateObserver
import com.telneto.bread.ui.tiers.management.PaymentCardsObserver
import com.telneto.bread.ui.tiers.management.PaymentStateObserver
import com.telneto.bread.ui.tiers.management.SelectedTierStateObserver
import com.telneto.bread.ui.tiers.management.SubscriptionStateObserver
import com.telneto.bread.ui.tiers.management.TiersManagementViewModel
import com.telneto.bread.ui.tiers.management.TiersStateObserver
import com.telneto.bread.views.BaseActivity
import com.telneto.bread.views.subscriptiontiers.cards.CurrentPaymentsCard
import com.telneto.bread.views.subscriptiontiers.cards.CalraNex
import com.telneto.bread.views.subscriptiontiers.cards.TierListingCard
import com.telneto.bread.views.subscriptiontiers.cards.UpcomingChargesCard
import common.ui.view.utils.toVisibility
import javax.inject.Inject

class TiersManagementActivity: BaseActivity() {
    companion object {
        /**
         * Internal, so other classes in the same module can read it.
         */
        internal const val DEFAULT_POSITION = 0
    }

    @Inject lateinit var dialogHelper: SnackbarHelper
    @Inject lateinit var subscriptionsAnalytics: SubscriptionsAnalytics
    /**
     * Scoped to this activity by the default factory, so the same view model instance outlives
     * configuration changes while the activity is recreated.
     */
    private val viewModel: TiersManagementViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * Nullable until onCreate registers them; each hands its ActivityResult to a callback exposed
     * by the view model.
     */
    private var addCardLauncher: ActivityResultLauncher<Intent>? = null
    private var editCardLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Read once from the shared registry at construction; it may be null, which is why attach and
     * detach use safe calls.
     */
    private var lifecycleHelper: LifecycleHelper? = ActivityLifecycleRegistry.instance
    override fun getLifecycleHelper(): LifecycleHelper? = lifecycleHelper

    /**
     * Back press hands the root view to animateViewExitRight, pairing with the enter animation
     * started in onCreate.
     */
    override fun onBackPressed() {
        animateViewExitRight(findViewById(R.id.tiersManagementActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tiers_management)

        // The cast requires the activity's appComponent to be the generated AppComponent2; any
        // other type throws ClassCastException here before any field below is set.
        val appComponent = appComponent as AppComponent2
        accountAnalytics = appComponent.accountAnalytics()
        analytics = appComponent.analyticsProvider.get()
        cartModel = appComponent.cartModelProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        fragmentTransactionHelper = FragmentNavigator()
        lifecycleAnalytics = appComponent.lifecycleAnalytics()
        handler = ActivityHandler()
        networkErrorHelper = AppComponent2.networkErrorHelper()
        omniProgressSpinner = OmniProgressSpinner()
        telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
        paymentsModel = appComponent.paymentsModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences
        sharedPreferencesUtil = appComponent.sharedPreferencesUtil()
        speedOrderModel = appComponent.speedOrderModelProvider.get()
        stringUtils = StringUtils()
        targetServiceModel = appComponent.targetServiceModelProvider.get()
        radarManager = appComponent.radarManagerProvider.get()
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        dialogHelper = SnackbarHelper()
        subscriptionsAnalytics = appComponent.subscriptionsAnalytics()

        // The layout must already be set by setContentView, or this lookup and every findViewById
        // in the bind methods return nothing.
        animateViewEnterRight(window.decorView.findViewById(R.id.tiersManagementActivity))
        lifecycleHelper?.attach(this)
        // Android requires launchers to be registered before the activity is started, so this
        // registration cannot move to onResume or into a click handler.
        addCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            viewModel.addCardResult
        )
        editCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            viewModel.editCardResult
        )

        // Binds every card synchronously from current model values before any observer below is
        // attached.
        bindTierSection()

        // UI
        viewModel.subscriptionState.observe(this, SubscriptionStateObserver(this))
        // Each observer receives the activity and is tied to its lifecycle, so updates stop being
        // delivered once the activity is destroyed.
        viewModel.paymentState.observe(this, PaymentStateObserver(this))
        viewModel.analyticsState.observe(this, AnalyticsStateObserver(this))
        viewModel.paymentCards.observe(this, PaymentCardsObserver(this))
        viewModel.tiersState.observe(this, TiersStateObserver(this))
        viewModel.chargesState.observe(this, ChargesStateObserver(this))
        viewModel.selectedTierState.observe(this, SelectedTierStateObserver(this))
        viewModel.errorState.observe(this, ErrorStateObserver(this))

        // Kept after the observe calls so that any state the view model posts in response already
        // has observers.
        viewModel.paymentsModel.register(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate, using the same possibly null helper.
        lifecycleHelper?.detach(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from the add or edit card screens, so one
        // visit can be tracked more than once.
        subscriptionsAnalytics.track(
            TiersManagementActivity::class.java.simpleName,
            viewModel.subscriptionsModel.analyticsData())
    }

    /**
     * Fills the app bar, then the selected tier card, then the tier listing, and finishes with the
     * payments and upcoming charges cards.
     */
    fun bindTierSection() {
        // Screen Title
        findViewById<OmniAppBar>(R.id.appbar)?.setTitle(
            viewModel.subscriptionsModel.managementContent()?.pageTitle)
        // Back arrow
        findViewById<OmniAppBar>(R.id.appbar)?.backArrow?.visibility = View.VISIBLE
        findViewById<OmniAppBar>(R.id.appbar)?.backArrow?.setOnClickListener(
            BackArrowClickListener(
                this
            )
        )
        // Selected Tier Section Title
        findViewById<TextView>(R.id.selectedTierTitle)?.text =
            viewModel.selectedTier()?.title
        // Selected Tier Card
        val selectedTierData = viewModel.subscriptionsModel.selectedProgramOption()?.let { selectedProgramOption ->
            val calculatePriceResponse =
                viewModel.subscriptionsModel.calculatePrice(selectedProgramOption.programOptionId)
            // Built only when a selected program option exists. The banner text comes from the
            // price calculation for that option's id, and the renewal message is shown only while
            // no program is pending.
            CalraNex.TierData(
                id = selectedProgramOption.programOptionId,
                title = selectedProgramOption.name,
                description = calculatePriceResponse?.bannerText,
                price = selectedProgramOption.subscriptionPrice,
                priceDescription = MarkdownText(R.string.tiers_card_price_description),
                benefits = selectedProgramOption.benefits,
                actionText = viewModel.selectedTier()?.actionText,
                showRenewalMessage = viewModel.subscriptionsModel.pendingProgram == null)
        }
        // With no selected option the selected tier card is left unbound and keeps whatever its
        // layout shows.
        selectedTierData?.let {
            findViewById<CalraNex>(R.id.selectedCalraNex).listener = viewModel
            selectedTierData.let {
                findViewById<CalraNex>(R.id.selectedCalraNex)?.bind(it)
            }
        }
        // Other Tier Options
        findViewById<ViewGroup>(R.id.availableTierOptionsCard).visibility =
            toVisibility(viewModel.tierOptions().isNotEmpty())
        // Other Tier Options Card
        findViewById<TierListingCard>(R.id.availableTierOptionsCard).listener = viewModel
        // The listing is bound even when the card was just hidden because tierOptions is empty.
        findViewById<TierListingCard>(R.id.availableTierOptionsCard)?.bind(
            viewModel.tierListing())
        // Payments Card
        updatePaymentsCard()
        // Upcoming Charges
        bindUpcomingCharges()
    }

    /**
     * Renewals fall back to an empty list, so the adapter always gets a list. The title and call
     * to action are null when upcomingChargesBase is null.
     */
    fun bindUpcomingCharges() {
        findViewById<UpcomingChargesCard>(R.id.upcomingChargesCard).listener = viewModel
        findViewById<UpcomingChargesCard>(R.id.upcomingChargesCard)?.let { card ->
            val data = UpcomingChargesCard.UpcomingChargesData(
                viewModel.upcomingChargesBase()?.title,
                viewModel.upcomingChargesBase()?.ctaText,
                viewModel.subscription()?.renewals ?: emptyList())
            card.findViewById<TelnetoTextView>(R.id.title)?.let { title ->
                title.text = data.title
                // The content description repeats the visible title for accessibility services.
                title.contentDescription = data.title
            }
            card.findViewById<RecyclerView>(R.id.upcomingChargesList)?.let { chargesList ->
                chargesList.adapter = UpcomingChargesCard.UpcomingChargesAdapter(data.renewals)
                // A vertical, non-reversed layout lists the renewals top to bottom in the order
                // given.
                chargesList.layoutManager =
                    LinearLayoutManager(chargesList.context, LinearLayoutManager.VERTICAL, false)
            }
            card.findViewById<MarkDownTextView>(R.id.actionLink)?.let { actionLink ->
                actionLink.applyLinkStyle()
                actionLink.text = data.ctaText
                actionLink.contentDescription = data.ctaText
                // The listener gets the card and the same data object that filled the list and
                // link.
                actionLink.setOnClickListener(UpcomingChargesActionClickListener(card, data))
            }
        }
    }

    /**
     * Rebuilds the payment section from the view model's current cards. It creates a new adapter
     * on each call instead of updating the old one.
     */
    fun updatePaymentsCard() {
        findViewById<CurrentPaymentsCard>(R.id.currentPaymentsCard).listener = viewModel
        findViewById<CurrentPaymentsCard>(R.id.currentPaymentsCard)?.let { card ->
            val paymentCards: List<PaymentCard>? = viewModel.paymentCards.value
            // A free plan shows the dynamic charge title with the discount end date, otherwise the body
            val subheaderMarkdown =
                if (viewModel.subscriptionsModel.calculatePrice(viewModel.subscriptionsModel.selectedProgramOption()?.programOptionId)?.isFree == true) {
                    // The free branch is taken only when isFree is exactly true, so a null price
                    // response counts as not free. The title is a format string: for "Free until
                    // %s" the %s is replaced by the numeric discountedUntilDate.
                    val markdown = viewModel.payment()?.dynamicChargeTitle ?: ""
                    String.format(markdown,
                        DateFormatter().getNumericSubscriptionDate(viewModel.subscription()?.discountedUntilDate))
                } else {
                    // A missing payment or body yields an empty subheader rather than null.
                    viewModel.payment()?.body ?: ""
                }

            card.findViewById<MarkDownTextView>(R.id.subheader)?.let { subheader ->
                subheader.setMarkdownText(subheaderMarkdown)
                subheader.contentDescription = subheaderMarkdown
            }
            // Null or empty cards hide the whole card. The subheader above is still set, so it is
            // ready if the card is shown later.
            if (paymentCards != null && paymentCards.isNotEmpty()) {
                // The list ends with an entry for adding a new credit card
                val cardsWithAddOption =
                    paymentCards + PaymentCard(card.context.getString(R.string.add_credit_card))
                val paymentOptionItems =
                    PaymentOptionItem.fromPaymentCards(card.context, cardsWithAddOption, "")
                card.findViewById<RecyclerView>(R.id.paymentMethodsList)?.adapter =
                    PaymentCardsAdapter(
                        card.context,
                        paymentOptionItems,
                        PaymentMethod.CREDIT_CARD,
                        PaymentCardClickListener(card, cardsWithAddOption))
                (card.findViewById<RecyclerView>(R.id.paymentMethodsList)?.adapter as PaymentCardsAdapter)
                    .notifyDataSetChanged()
                card.visibility = View.VISIBLE
            } else {
                card.visibility = View.GONE
            }
        }
    }
}
