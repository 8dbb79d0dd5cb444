/*
 * Shows the subscription checkout screen. On attach the fragment builds a
 * SubscriptionsRegistrationPresenter as its controller. Once the view exists, it fills the
 * selected tier card, payment options, cafe confirmation card and app bar from the controller's
 * data objects; the payment summary is bound through the view interface. Every bind looks its
 * views up through getCachedView, which keeps findViewById results in viewCache, so that cache
 * must be emptied whenever the view hierarchy is torn down. User actions go back to the controller
 * through the listeners set on each card, and a cafe picked on another screen comes back through
 * onActivityResult.
 */
package com.telneto.bread.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telneto.bread.R
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoCheckbox
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.views.subscriptiontiers.cards.ConfirmCafeCard
import com.telneto.bread.views.subscriptiontiers.cards.PaymentOptionsCard
import com.telneto.bread.views.subscriptiontiers.cards.PaymentSummaryCard
import com.telneto.bread.views.subscriptiontiers.cards.CalraNex
import lib.app.main.presenter.SubscriptionsRegistrationPresenter
import lib.app.main.contract.SubscriptionsRegistrationController
import lib.app.main.contract.SubscriptionsRegistrationView
import lib.app.main.model.PaymentCardItem
import lib.app.main.analytics.core.AnalyticsEvent
import com.telneto.bread.services.analytics.SubscriptionsAnalytics
import analytics2.AnalyticsTracker
import lib.app.main.data.DataRepository
import lib.app.main.ui.subscriptions.SubscriptionConfirmDialog
import lib.app.main.ui.subscriptions.cards.CafeCheckedChangeListener
import lib.app.main.ui.subscriptions.cards.CafeLinkClickListener
import lib.app.main.ui.subscriptions.cards.SummaryCtaClickListener
import lib.app.main.ui.subscriptions.cards.SummaryLinkClickListener
import com.telneto.bread.adapters.PaymentCardsAdapter
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent2
import support.util.format.ext.formatPrice
import support.util.format.ext.resolveText
import java.math.BigDecimal
import java.util.HashMap
import java.util.Objects
import javax.inject.Inject

class SubscriptionsRegistrationFragment @Inject constructor(

) : BaseFragment(), SubscriptionsRegistrationView {

    /**
     * Set in onAttach and read only through safe calls, so any bind that runs without a controller
     * does nothing.
     */
    var controller: SubscriptionsRegistrationController? = null
    /**
     * Maps view ids to views that were already found. getCachedView creates it lazily, and it is
     * emptied when the view is destroyed. A stored null counts as a miss and is looked up again.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned in onCreate from provideDataRepository; despite its name it holds a DataRepository,
     * not the controller.
     */
    @Inject
    lateinit var presenter: DataRepository

    @Inject
    lateinit var fieldPicker: SingleFieldPicker

    @Inject
    lateinit
    var subscriptionsAnalytics: SubscriptionsAnalytics

    /**
     * Binds the controller's selected tier data into the CalraNex card and wires that card's
     * action link to the controller's tier link listener. Nothing changes when no tier is
     * selected.
     */
    override fun bindSelectedCalraNex() {
        controller?.let { controller ->
            controller.selectedTierData()?.let { data ->
                (getCachedView(R.id.selectedCalraNex) as CalraNex?)?.bind(data)
                (getCachedView(R.id.selectedCalraNex) as CalraNex?)?.apply {
                    (findCachedView(R.id.actionLink) as MarkDownTextView?)?.apply {
                        setOnClickListener(controller.tierActionLinkListener())
                    }
                }
            }
        }
    }

    /**
     * Fills the payment summary card from the controller's summary data and attaches the
     * controller as the card's listener. Null titles and link texts become empty strings.
     */
    override fun bindPaymentSummary() {
        controller?.paymentSummaryData()?.let { data ->
            (getCachedView(R.id.paymentSummaryCard) as PaymentSummaryCard?)?.let { card ->
                (card.findCachedView(R.id.title) as TelnetoTextView?)?.apply {
                    text = data.title ?: ""
                    contentDescription = data.title ?: ""
                }
                (card.findCachedView(R.id.total) as TelnetoTextView?)?.apply {
                    text = formatPrice(data.total)
                    contentDescription = formatPrice(data.total)
                }
                (card.findCachedView(R.id.subtotal) as PricingSummaryLineItem?)?.set(R.string.subtotal, formatPrice(data.subtotal))
                (card.findCachedView(R.id.discount) as PricingSummaryLineItem?)?.apply {
                    set(R.string.discount, "-" + formatPrice(data.discount))
                    // The discount line shows only for a non-null discount that compares unequal
                    // to zero. compareTo ignores scale, so 0.00 hides the line, while 5.00 shows
                    // it as "-" plus the formatted price.
                    visibility = if (data.discount != null && data.discount?.compareTo(BigDecimal.ZERO) != 0) View.VISIBLE else View.GONE
                }
                (card.findCachedView(R.id.tax) as PricingSummaryLineItem?)?.set(R.string.taxes, formatPrice(data.tax))
                (card.findCachedView(R.id.actionLink) as MarkDownTextView?)?.apply {
                    reset()
                    text = data.actionLinkText ?: ""
                    contentDescription = data.actionLinkText ?: ""
                    setOnClickListener(SummaryLinkClickListener(card, data))
                }
                (card.findCachedView(R.id.legalText) as MarkDownTextView?)?.apply {
                    setMarkdownText(data.legalText ?: "")
                }
                (card.findCachedView(R.id.ctaButton) as TelnetoButton?)?.let {
                    it.text = data.buttonText ?: ""
                    // Screen readers get the separate adaButtonText rather than the visible button
                    // text.
                    it.contentDescription = data.adaButtonText ?: ""
                    it.setOnClickListener(SummaryCtaClickListener(card, data))
                }
            }
            (getCachedView(R.id.paymentSummaryCard) as PaymentSummaryCard?)?.setListener(controller)
        }
    }

    /**
     * The button is always left enabled and clickable; only its colors reflect whether a payment
     * is selected. A tap with no payment selected therefore still reaches the click listener.
     */
    override fun updateCtaButton() {
        (getCachedView(R.id.paymentSummaryCard) as PaymentSummaryCard?)?.let { card ->
            val isPaymentSelected = controller?.isPaymentSelected() == true
            (card.findCachedView(R.id.ctaButton) as TelnetoButton?)?.let {
                it.isClickable = true
                it.isEnabled = true
                it.setButtonColors(isPaymentSelected)
            }
        }
    }

    /**
     * Fills the payment options card and its nested payment section from the controller's data,
     * then gives the card the controller's payment listener.
     */
    override fun bindPaymentOptions() {
        controller?.paymentOptionsData()?.let { data ->
            (getCachedView(R.id.currentPaymentsCard) as PaymentOptionsCard?)?.let { card ->
                (card.findCachedView(R.id.header) as TelnetoTextView?)?.apply {
                    text = data.title ?: ""
                    contentDescription = data.title ?: ""
                }
                (card.findCachedView(R.id.subheader) as MarkDownTextView?)?.apply {
                    setMarkdownText(data.description ?: "")
                    contentDescription = data.description ?: ""
                }
                (card.findCachedView(R.id.paymentSection) as PaymentSectionLayout?)?.let { layout ->
                    // Binds the payment section: optional texts, the saved cards and the add-card link
                    val sectionData = PaymentSectionLayout.Data(null, null, data.paymentCards, data.defaultPaymentMethod)
                    (layout.findCachedView(R.id.header) as TelnetoTextView?)?.apply {
                        // The section data is built with a null header and subheader.
                        // header?.toString() is then null, isNullOrEmpty is true, and both header
                        // views end up GONE.
                        if (!sectionData.header?.toString().isNullOrEmpty()) {
                            text = sectionData.header?.let { resolveText(it, context) }
                            contentDescription = resolveText(sectionData.header, context)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                    (layout.findCachedView(R.id.subheader) as MarkDownTextView?)?.apply {
                        if (!sectionData.subheader?.toString().isNullOrEmpty()) {
                            setMarkdownText(resolveText(sectionData.subheader, context))
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                    (layout.findCachedView(R.id.cardsRecyclerView) as RecyclerView?)?.apply {
                        val items = PaymentCardItem.fromPaymentCards(context, sectionData.paymentCards, "")
                        // A new adapter is built on each bind, with the default payment card
                        // passed in and a click callback tied to this layout and its section data.
                        adapter = PaymentCardsAdapter(context, items, sectionData.defaultPaymentCard,
                            `PaymentSectionLayout$bind$$inlined$apply$lambda$1`(layout, sectionData))
                    }
                    (layout.findCachedView(R.id.addCardTextView) as TelnetoTextView?)?.setOnClickListener(`PaymentSectionLayout$bind$4`(layout))
                    // Shares the options card's current listener with the section layout.
                    layout.setListener(card.listener)
                }
            }
            (getCachedView(R.id.currentPaymentsCard) as PaymentOptionsCard?)?.setListener(controller?.paymentListener())
        }
    }

    /**
     * Fills the cafe confirmation card from the controller's data and makes the controller the
     * card's listener.
     */
    override fun bindConfirmCafe() {
        controller?.confirmCafeData()?.let { data ->
            (getCachedView(R.id.confirmCafeCard) as ConfirmCafeCard?)?.let { card ->
                (card.findCachedView(R.id.title) as TelnetoTextView?)?.apply {
                    text = data.title ?: ""
                    contentDescription = data.title ?: ""
                }
                (card.findCachedView(R.id.description) as TelnetoTextView?)?.apply {
                    text = data.description ?: ""
                    contentDescription = data.description ?: ""
                }
                (card.findCachedView(R.id.confirmCafeCheckbox) as TelnetoCheckbox?)?.apply {
                    setMarkdownText(data.checkboxText ?: "")
                    // A null isChecked leaves the box unchecked.
                    isChecked = data.isChecked ?: false
                    // The box's state is set before this listener is attached, so the new listener
                    // is not called for that initial state.
                    setOnCheckedChangeListener(CafeCheckedChangeListener(card, data))
                }
                (card.findCachedView(R.id.actionLink) as MarkDownTextView?)?.apply {
                    reset()
                    text = data.actionLink ?: ""
                    contentDescription = data.actionLink ?: ""
                    setOnClickListener(CafeLinkClickListener(card, data))
                }
                card.setListener(controller)
            }
        }
    }

    /**
     * Only the request code 9228 with a non-null result intent is handled, whatever the result
     * code. An intent without a "cafe" extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9228 && data != null) {
            val cafe = data.getParcelableExtra<Cafe>("cafe")
            cafe?.let {
                controller?.onCafeSelected(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new presenter is made on every attach, with this fragment passed as its view.
        controller = SubscriptionsRegistrationPresenter(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the dependencies from the app component
        (appComponent as AppComponent2).apply {
            analytics = analyticsProvider.get()
            globalConfigModel = globalConfigProvider.get()
            handler = AnalyticsTracker()
            sharedPreferences = preferences
            snackbarHelper = SnackbarHelper()
            presenter = provideDataRepository()
            // requireNonNull throws a NullPointerException with this message if the picker module
            // returns null.
            fieldPicker = Objects.requireNonNull(pickerModule.provideSingleFieldPicker(), "Cannot return null from a non-@Nullable @Provides method")
            subscriptionsAnalytics = provideSubscriptionsAnalytics()
        }
        arguments?.let {
            // Missing arguments fall back to false and an empty title.
            val isSubscriptionRegistration = it.getBoolean("IN_SUBSCRIPTION_FLOW", false)
            val subscriptionTitle: String = it.getString("SUBSCRIPTION_TITLE", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself. The entry animation below runs only when the host is a
        // SubscriptionsRegistrationActivity.
        val view = inflater.inflate(R.layout.fragment_subscribe, container, false)

        (activity as? SubscriptionsRegistrationActivity)?.animateViewEnterRight(view)

        return view
    }

    override fun onDestroyView() {
        // The controller is detached before the view goes away. The cache is cleared afterwards so
        // a recreated view never gets views from the old hierarchy.
        controller?.detach()
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onListenerDetached() {

    }

    override fun onPresenterDetached() {

    }

    override fun onResume() {
        super.onResume()
        // Tells the controller on every resume, including returning from the cafe picker.
        controller?.onViewResumed()
    }

    /**
     * Binding happens here because getCachedView needs getView() to be non-null. The CTA button
     * and payment options are bound even without a controller; the CTA then shows its unselected
     * colors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateCtaButton()
        bindPaymentOptions()

        controller?.let { controller ->
            bindSelectedCalraNex()
            (getCachedView(R.id.orderEyebrowTextView) as MarkDownTextView?)?.apply {
                setMarkdownText(controller.sharedContent()?.title)
            }
            bindConfirmCafe()
            (getCachedView(R.id.appBar) as OmniAppBar?)?.backArrow?.visibility = View.VISIBLE
            (getCachedView(R.id.appBar) as OmniAppBar?)?.let { appBar ->
                val title = controller.appBarTitle()
                // centerTextView is assigned from the layout before use, so the title lands in the
                // app bar's center text view.
                appBar.centerTextView = appBar.findViewById(R.id.appbar_center_text)
                appBar.centerTextView.setMarkdownText(title)
                appBar.centerTextView.visibility = View.VISIBLE
            }
            (getCachedView(R.id.appBar) as OmniAppBar?)?.backArrow?.setOnClickListener(object : ClickListener() {
                override fun onViewClicked(v: View) {
                    // The back arrow behaves like the system back button.
                    activity?.onBackPressed()
                }
            })
        }
        controller?.tierSelection()?.let {
            // Tiers are set up only when the controller returns a tier selection.
            setUpTiers(it.selectedTier, it.dataTiers)
        }

        val tag = SubscriptionsRegistrationFragment::class.java.simpleName
        // The screen event is tagged with this class's simple name.
        subscriptionsAnalytics.analytics.trackScreenEvent(tag, AnalyticsEvent("Subscribe_To_CyreRix_and_Plan", null, "Checkout"))

    }

    override fun showConfirmDialog(data: SubscriptionConfirmDialog.Data) {
        // When the fragment has no activity, no dialog is shown and no confirmation is tracked.
        // Otherwise the controller becomes the dialog's listener.
        activity?.let { activity ->
            subscriptionsAnalytics.trackConfirmation()
            SubscriptionConfirmDialog.newInstance(data).apply {
                listener = controller
            }.show(activity.supportFragmentManager, SubscriptionConfirmDialog::class.java.simpleName)
        }
    }

    /**
     * Forces the next getCachedView call for each id to run findViewById again.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns a cached view or finds and stores it. For example, the first call for R.id.appBar
     * finds the view and stores it, and later calls return the stored view. Before the view exists
     * or after it is destroyed, getView() is null and this returns null without caching.
     */
    fun getCachedView(id: Int): View? {
        var viewMap = viewCache
        if (viewMap == null) {
            viewMap = HashMap()
            viewCache = viewMap
        }
        var view = viewMap[id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById<View>(id)
            viewMap[id] = view
        }
        return view
    }
}
