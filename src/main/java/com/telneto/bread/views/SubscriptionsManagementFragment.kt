/*
 * Shows and manages the user's subscription screen: the presenter, created in onAttach, supplies
 * every text, config and listener that the fragment binds into its views and dialogs. The view is
 * inflated in onCreateView, filled in onViewCreated through bindSubscriptionData, and the
 * presenter is told when the view resumes or is destroyed. While resumed, the fragment is
 * registered on EventBus so promo code events can reach the presenter. A cancel tap goes through
 * handleCancelRequest, which picks one of three modals by config and reward data, and each modal
 * ends in presenter.cancelSubscription or in keeping the subscription.
 */
package com.telneto.bread.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.core.AppIds
import com.app.core.presenters.SubscriptionsManagementPresenterImpl
import com.app.core.contracts.SubscriptionsManagementPresenter
import com.app.core.contracts.SubscriptionsManagementView
import com.app.core.data.analytics.AnalyticsEvent
import analytics2.SubscriptionAnalytics
import com.app.core.data.events.RedeemPromoCodeEvent
import com.app.core.data.models.AnalyticsHandler
import com.telneto.bread.common.utils.ImageLoader
import com.app.core.adapters.PromotionsAdapter
import com.telneto.bread.common.models.PaymentType
import app.location.SnackbarStyle
import listeners.SafeClickListener
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import com.app.core.ui.helpers.ErrorDialogBuilder
import com.telneto.bread.common.utils.SnackbarHelper
import app.di2.DaggerAppComponent as AppComponent
import c.i.a.c.b

import com.telneto.bread.R
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.OmniAppBar

import javax.inject.Inject

/**
 * Binds presenter data into the subscription management layout and implements the view callbacks
 * the presenter invokes.
 */
class SubscriptionsManagementFragment: BaseFragment(), SubscriptionsManagementView{
    @Inject lateinit var subscriptionAnalytics: SubscriptionAnalytics
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Null until onAttach runs, so every use goes through a null-safe call and silently does
     * nothing without a presenter.
     */
    var presenter: SubscriptionsManagementPresenter? = null
        private set
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached whenever
     * the view is recreated.
     */
    private val promotionsAdapter = PromotionsAdapter()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onCreateView, so the presenter already exists when the
        // layout is built and bound.
        presenter = SubscriptionsManagementPresenterImpl(context, this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the analytics, config, handler, preferences and snackbar fields from the app
        // component; handleCancelRequest and the modals read them, so they must be set here before
        // any click can happen.
        val appComponent = this.appComponent as AppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = AnalyticsHandler()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        // The injected fields are assigned by hand here, so reading them before onCreate throws
        // for an uninitialized lateinit.
        subscriptionAnalytics = appComponent.subscriptionAnalytics()
        imageLoader = appComponent.imageLoader()


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_subscriptions_management, container, false)


        // The referral card keeps its layout visibility unless the presenter reports referrals
        // enabled; then it is shown and given the presenter's data and listener.
        presenter?.let { p ->
            if(p.isReferralEnabled()) {
                view?.findViewById<SubscriptionsReferralCard>(R.id.referralCard)?.let { card ->
                    card.visibility = View.VISIBLE
                    card.setData(p.getReferralData())
                    card.setListener(p.getReferralListener())

                }


            }
        }


        (activity as? SubscriptionsManagementActivity)?.animateViewEnterRight(view)


        return view
    }

    override fun onDestroyView() {
        // The presenter is notified before the superclass tears the view down.
        presenter?.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so the fragment receives bus events only
        // between resume and pause.
        EventBus.getInstance().unregister(this)
    }

    @b
    fun onRedeemPromoCodeEvent(event: RedeemPromoCodeEvent){
        // Forwards the promo code event unchanged to the presenter.
        presenter?.onRedeemPromoCode(event)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getInstance().register(this)
        // Registration comes first, so events posted while the presenter handles the resume are
        // already delivered here.
        presenter?.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data is bound first, so the promotions adapter already holds its list when it is
        // attached to the RecyclerView below.
        bindSubscriptionData()
        view?.findViewById<RecyclerView>(AppIds.promotionsList)?.adapter = promotionsAdapter
        view?.findViewById<RecyclerView>(AppIds.promotionsList)?.layoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)
        view?.findViewById<MarkDownTextView>(AppIds.cancellationButton)?.setMarkdownText(presenter?.getCancellationButtonText())
        // The cancel button opens the cancellation flow rather than cancelling directly.
        view?.findViewById<TextView>(AppIds.cancellationButton)?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View?) {
                handleCancelRequest()
            }
        })
        view?.findViewById<MarkDownTextView>(AppIds.subscriptionEyebrowTextView)?.setMarkdownText(presenter?.getSubscriptionEyebrowText())

        view?.findViewById<OmniAppBar>(AppIds.appBar)?.backArrow?.visibility = View.VISIBLE
        view?.findViewById<OmniAppBar>(AppIds.appBar)?.setTitleText(presenter?.getTitle())
        view?.findViewById<OmniAppBar>(AppIds.appBar)?.backArrow?.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View?) {
                // The app bar back arrow behaves like the system back button.
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Chooses the cancellation modal. With the reward config off, the plain confirm dialog is
     * shown. With it on and a non-empty reward list, the tempt modal offers those rewards; with an
     * empty list but a current reward, the don't-miss-out modal warns that reward will be lost;
     * with neither, the plain dialog is used. A null presenter makes the reward list read as
     * empty.
     */
    fun handleCancelRequest(){
        if(globalConfigModel.isCancellationRewardEnabled()) {
            if (!presenter?.getCancellationRewards().isNullOrEmpty()) {
                val rewards = presenter?.getCancellationRewards()

                // Building the modal inside apply shows it at once through showOffer; only the
                // listeners and analytics depend on it afterwards.
                val modal = SubscriptionTemptModal(context).apply {
                    setCancelClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            subscriptionAnalytics.trackCancelClicked()
                            dismiss()
                            presenter?.cancelSubscription()
                        }
                    })
                    setKeepSubscriptionClickListener(object : SafeClickListener() {
                        override fun onSingleClick(v: View?) {
                            subscriptionAnalytics.trackKeepClicked()
                            // The callback reports whether the chosen reward was applied
                            presenter?.keepSubscriptionWithReward(selectedRewardId) { added ->
                                if (added) {
                                    dismiss()
                                    snackbarHelper.showSnackbar(view,
                                            resources,
                                            presenter?.getRewardAddedMessage(),
                                            SnackbarStyle.LIGHT)
                                } else {
                                    snackbarHelper.showSnackbar(view,
                                            resources,
                                            presenter?.getRewardErrorMessage(),
                                            SnackbarStyle.DARK)
                                }
                            }
                        }
                    })
                    // Outside taps cannot dismiss the modal, so the user has to pick keep or
                    // cancel.
                    this.setCanceledOnTouchOutside(false)
                    showOffer(
                            presenter?.getTemptModalTitle(),
                            presenter?.getTemptModalDescription(),
                            presenter?.getTemptModalKeepText(),
                            presenter?.getTemptModalCancelText(),
                            presenter?.getTemptModalFooterText(),
                            rewards
                    )
                }

                // Rewards named A and B with option ids 1 and 2 give "A, B" and "1, 2", using
                // joinToString's default separator.
                val titlesString = rewards?.joinToString { reward -> reward.name } ?: ""
                val idString = rewards?.joinToString { reward -> reward.optionId.toString() } ?: ""
                analytics.track(
                        screenName = null,
                        event = AnalyticsEvent(name = "Coffee Cancellation Reward Modal",
                                params = mapOf("cd.appRewardName " to titlesString, "cd.appRewardID" to idString),
                ))
            } else {
                // A null current reward falls through the elvis operator to the plain cancel
                // dialog.
                presenter?.getCurrentReward()?.let { reward ->
                    val modal = DontMissOutModal(context).apply {
                        setCancelClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {

                                subscriptionAnalytics.trackCancelClicked()
                                dismiss()
                                presenter?.cancelSubscription()
                            }
                        })
                        setKeepSubscriptionClickListener(object : SafeClickListener() {
                            override fun onSingleClick(v: View?) {
                                subscriptionAnalytics.trackKeepClicked()
                                // Keeping here only closes the modal; no presenter call is made.
                                dismiss()
                            }
                        })
                        this.setCanceledOnTouchOutside(false)
                        // Shows the warning texts together with the reward that would be lost.
                        showCancellationModal(
                                presenter?.getDontMissOutTitle(),
                                presenter?.getDontMissOutDescription(),
                                presenter?.getDontMissOutKeepText(),
                                presenter?.getDontMissOutCancelText(),
                                reward)
                    }

                    // Logs the single reward shown in the loss warning, in the same parameter keys
                    // as the tempt modal event.
                    analytics.track(
                            screenName = null,
                            event = AnalyticsEvent(name = "Coffee Cancellation Reward Modal - Lose Reward",
                                    params = mapOf("cd.appRewardName " to reward.name, "cd.appRewardID" to reward.optionId.toString()),
                    ))
                } ?: showCancelModal()




            }
        }else{
            showCancelModal()
        }
    }

    /**
     * Plain confirmation dialog: the primary button closes it and cancels the subscription, while
     * the negative button leaves things unchanged.
     */
    private fun showCancelModal(){
        val dialog = ErrorDialogBuilder(context)
        dialog.setPrimaryButtonListener(object : SafeClickListener() {
            override fun onSingleClick(v: View?) {
                dialog.dismiss()
                presenter?.cancelSubscription()
            }
        })
        // Outside taps are blocked so the cancel decision is made with a button.
        dialog.setCanceledOnTouchOutside(false)

        dialog.show(
                title = presenter?.getCancelDialogTitle(),
                message = null,
                positiveText = presenter?.getCancelDialogConfirmText(),
                negativeText = presenter?.getCancelDialogDismissText()
        )

        // Logged when the dialog is shown, not when the user confirms.
        analytics.track(
                screenName = null,
                event = AnalyticsEvent(name = "Subscription_Cancel_Modal")
        )
    }

    /**
     * Rebinds every section from the presenter's current data; it reads the fragment's view, so it
     * changes nothing before onCreateView has returned a view.
     */
    override fun bindSubscriptionData(){
        presenter?.let {p ->

            // Setup Payment Card
            view?.let { v ->
                if(p.getPaymentType() == PaymentType.APPLE_PAY){
                    // For Apple Pay, the card config gets the Apple Pay icon and the card is
                    // shown; any other payment type hides the card.
                    p.getPaymentCardConfig()?.let { c ->
                        c.iconId = R.drawable.ic_apple_pay_card
                    }
                    v.findViewById<PaymentCardView>(AppIds.applePaymentCard)?.setConfig(p.getPaymentCardConfig())
                    v.findViewById<PaymentCardView>(AppIds.applePaymentCard)?.visibility = View.VISIBLE
                }else {
                    v.findViewById<PaymentCardView>(AppIds.applePaymentCard)?.visibility = View.GONE
                }
            }

            // Setup Eyebrow
            view?.findViewById<EyebrowInformationLayout>(AppIds.paymentEyebrowLayout)?.setText(p.getPaymentEyebrowText())
            // Each eyebrow text is fetched and set separately on the same layout.
            view?.findViewById<EyebrowInformationLayout>(AppIds.paymentEyebrowLayout)?.setDescriptionText(p.getPaymentEyebrowDescription())
            view?.findViewById<EyebrowInformationLayout>(AppIds.paymentEyebrowLayout)?.setAdditionalInformationText(p.getPaymentEyebrowAdditionalInfo())
            view?.findViewById<EyebrowInformationLayout>(AppIds.paymentEyebrowLayout)?.setErrorText(p.getPaymentEyebrowError())

            // Set Payment Section Layout
            view?.findViewById<PaymentSectionLayout>(AppIds.paymentSectionLayout)?.bind(p.getPaymentSectionHeader(), p.getPaymentSectionDetails(), p.getPaymentType())

            // Set Promotions
            promotionsAdapter.setPromotions(p.getPromotions())
            // The presenter returns the visibility constant directly, so the list can be hidden
            // even when the adapter holds promotions.
            view?.findViewById<RecyclerView>(AppIds.promotionsList)?.visibility = p.getPromotionsVisibility()

            // Subscription Detail Layout
            view?.findViewById<SubscriptionDetailLayout>(AppIds.subscriptionDetailLayout)?.setListener(p.getSubscriptionDetailListener())
            // The listener is set before texts and image, so the layout is interactive once it is
            // filled.
            view?.findViewById<SubscriptionDetailLayout>(AppIds.subscriptionDetailLayout)?.setDescriptionText(p.getSubscriptionDescription())
            view?.findViewById<SubscriptionDetailLayout>(AppIds.subscriptionDetailLayout)?.setHeaderText(p.getSubscriptionHeader())
            view?.findViewById<SubscriptionDetailLayout>(AppIds.subscriptionDetailLayout)?.loadImage(imageLoader,p.getSubscriptionImageUrl())
        }
    }

    override fun onSubscriptionChanged() {

    }

    /**
     * The index is passed back unchanged when the user confirms, so the presenter knows which item
     * the dialog was for.
     */
    override fun showConfirmDialog(index: Int) {
        val dialog = ErrorDialogBuilder(context)
        dialog.setPrimaryButtonListener(object : SafeClickListener() {
            override fun onSingleClick(v: View?) {
                // The presenter is told before the dialog closes.
                presenter?.onConfirmDialogAccepted(index)
                dialog.dismiss()
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        // Without a presenter the dialog is built but never shown.
        presenter?.let { p ->
            dialog.show(
                    title = p.getConfirmDialogTitle(),
                    message = p.getConfirmDialogMessage(),
                    positiveText = p.getConfirmDialogConfirmText(),
                    negativeText = p.getConfirmDialogCancelText()
            )
        }
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int, buttonRes: Int) {
        // The three resource ids are resolved to strings, and the null negative text leaves the
        // dialog with a single button.
        ErrorDialogBuilder(context).show(getString(titleRes), getString(messageRes), getString(buttonRes), null)
    }

}
