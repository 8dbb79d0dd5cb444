/*
 * Lets the user type a promo code and redeem it against the current cart. Tapping apply starts a
 * RedeemRewardFetchTask. Its callback stores the returned cart, logs a redemption event when a
 * matching discount is found, and posts an ExceptionResult on the event bus. The listener object,
 * registered from onResume to onPause, turns that result into one of two outcomes: on success it
 * sets RESULT_OK on the host activity and leaves, and on failure it shows a dialog. onCreate must
 * fill the injected fields and hostContext before onViewCreated builds the views that use them.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import analytics2.AnalyticsTracker
import app.click.SingleClickListener
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.BaseOmniActivity
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardType
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent as DialogErrorContent
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.KeyboardHelper
import com.telneto.bread.common.utils.NoOpTextWatcher
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.fetchtasks.RedeemRewardFetchTask
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent as AppComponentImpl
import eventbus.Subscribe
import app.events2.ExceptionResult
import app.events2.ItemCount
import javax.inject.Inject
import app.messages.ErrorMessageIds
import app.compat.ResourceColors

/**
 * Fragment to add a Promo Code
 */
open class AddPromoCodeFragment : BaseOmniFragment() {
    /**
     * This field and the two after it are filled by hand from the app component in onCreate,
     * before any view code reads them.
     */
    @Inject
    lateinit var keyboardHelper: KeyboardHelper
    @Inject
    lateinit var cartManager: OrderCartManager
    @Inject
    lateinit var errorMessageHelper: ErrorMessageIds

    /**
     * Taken from requireContext in onCreate. It is used for colors, strings, the dialog and
     * deep-link intents.
     */
    private lateinit var hostContext: Context
    private lateinit var eventListener: Any
    private lateinit var closeButton: ImageButton
    private lateinit var promoCodeEditText: PBEditText
    /**
     * Enabled and colored by the text watcher whenever the promo code text changes.
     */
    private lateinit var applyButton: TelnetoButton
    /**
     * A single dialog is reused for every error result. It is created at the end of onViewCreated.
     */
    private lateinit var dialogHelper: ConfirmationDialog
    /**
     * Kept between taps so that a new request starts only when no earlier one is still running.
     */
    private var redeemTask: RedeemRewardFetchTask? = null

    private val resultCode = Activity.RESULT_OK

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventListener = object {
            @Subscribe
            fun onProgressSpinnerEvent(itemCount: ItemCount) {
                // Updates the spinner only while the fragment is visible and hosted by a
                // BaseOmniActivity.
                if (isVisible && activity is BaseOmniActivity) {
                    (activity as BaseOmniActivity).updateSpinnerVisibility(itemCount.hasItems())

                }
            }

            @Subscribe
            fun onRedeemPromoCodeEvent(resultEvent: ExceptionResult) {
                // On success, sets resultCode (RESULT_OK) on the activity, leaves through its back
                // dispatcher, and returns before any error handling.
                if (resultEvent.success) {
                    //promo code applied successfully
                    if (activity != null) {
                        activity!!.setResult(resultCode)
                        activity!!.onBackPressedDispatcher.d()
                    }
                    return
                }

                var dialogErrorContent: DialogErrorContent? = null

                //promo code unable to be applied. error message needs to be shown to user.
                val errorException = resultEvent.exception
                val errorResponse = errorException?.errorResponse
                val errorContent = errorResponse?.errorContent

                //only use the modal data if it's valid data.
                if (errorContent != null && errorContent.modalData(null).isValidData()) {
                    dialogErrorContent = errorContent.modalData(null)
                }

                if (dialogErrorContent != null) {
                    val primaryCtaDeepLink = errorContent!!.primaryCtaDeepLink
                    val secondaryCTADeepLink = errorContent.secondaryCtaDeepLink
                    // A dialog action opens the primary deep link only when that link is
                    // non-empty. The secondary link is handled the same way below.
                    if (primaryCtaDeepLink != null && !primaryCtaDeepLink.isEmpty()) {
                        dialogHelper.setActionListener(object : SingleClickListener() {
                            public override fun onSingleClick(v: View) {
                                dialogHelper.dismiss()
                                // Both links are opened by starting ParseDeepLinkActivity with the
                                // link parsed as the intent's data URI.
                                val intent = Intent(hostContext, ParseDeepLinkActivity::class.java)
                                intent.data = Uri.parse(primaryCtaDeepLink)
                                hostContext.startActivity(intent)
                            }
                        })
                    }
                    if (secondaryCTADeepLink != null && !secondaryCTADeepLink.isEmpty()) {
                        dialogHelper.setLinkListener(object : SingleClickListener() {
                            public override fun onSingleClick(v: View) {
                                dialogHelper.dismiss()
                                val intent = Intent(hostContext, ParseDeepLinkActivity::class.java)
                                intent.data = Uri.parse(secondaryCTADeepLink)
                                hostContext.startActivity(intent)
                            }
                        })
                    }

                    // Shows the server-provided dialog and returns, so the fixed fallback message
                    // is not also shown.
                    dialogHelper.bindModel(dialogErrorContent)
                    return
                }

                //handle hardcoded error message case since no valid modal data was provided
                val errorKey = errorException?.errorKey
                // These two error keys mean a promo is already active. For example,
                // "api.subscription.already.has.promo" gives the active_promo_error_header header
                // and an okay button. Any other key, or a null key, gives the invalid_promo_code
                // header and a try_again button.
                val isActivePromoError =
                    errorKey == "api.validation.apply.promo.not.allowed" ||
                            errorKey == "api.subscription.already.has.promo"
                val headerText = if (isActivePromoError)
                    R.string.active_promo_error_header
                else
                    R.string.invalid_promo_code
                // The message id comes from errorMessageHelper, given R.string.invalid_promo_code
                // and the exception's error key.
                var errorMessageResId =
                    errorMessageHelper.resolveMessageId(
                        R.string.invalid_promo_code,
                        errorException?.errorKey
                    )
                val buttonTextResId = if (isActivePromoError)
                    R.string.okay
                else
                    R.string.try_again
                dialogHelper.showMessage(
                    true,
                    getString(headerText),
                    getString(errorMessageResId),
                    getString(buttonTextResId),
                    null
                )
            }
        }
        //dependency injection
        val component = getAppComponent() as AppComponentImpl
        // These fields are assigned from the app component. The cast above throws if
        // getAppComponent returns another type.
        analytics = component.analyticsProvider.get()
        globalConfigModel = component.globalConfigModelProvider.get()
        telnetoAccountManager = component.telnetoAccountManagerProvider.get()
        handler = MainLoopHandler()
        sharedPreferences = component.sharedPreferences()
        snackbarHelper = SnackbarHelper()
        cafeSearchAndHoursRepository = component.cafeSearchAndHoursRepositoryProvider.get()
        keyboardHelper = component.keyboardHelper()
        cartManager = component.orderCartManagerProvider.get()
        // This helper is constructed directly rather than taken from the component.
        errorMessageHelper = ErrorMessageIds()
        // onCreate runs after the fragment is attached, so requireContext has a context to return
        // here.
        hostContext = requireContext()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_promo_code, container, false)
        // Only these two host types animate the view in. Any other host shows it without the
        // animation.
        if (activity is AddPromoCodeActivity) {
            (activity as AddPromoCodeActivity).animateViewEnterRight(view)
        } else if (activity is CartActivity) {
            (activity as CartActivity).animateViewEnterRight(view)
        }
        return view
    }

    final override fun onPause() {
        super.onPause()
        EnforcerProvider.getInstance().unregister(eventListener)
    }

    final override fun onResume() {
        super.onResume()
        //event bus registration
        EnforcerProvider.getInstance().register(eventListener)
        // onViewCreated runs before onResume, so closeButton is already assigned here.
        closeButton.visibility = View.VISIBLE
    }

    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button is the app bar's closeDarkButton.
        closeButton = view.findViewById<OmniAppBar>(R.id.appbar_add_promo_code).closeDarkButton
        closeButton.setOnClickListener(object : SingleClickListener() {
            public override fun onSingleClick(v: View) {
                // Hides the keyboard before leaving through the activity's back dispatcher.
                keyboardHelper.hideKeyboard(this@AddPromoCodeFragment.view)
                if (null != activity) {
                    activity!!.onBackPressedDispatcher.d()
                }
            }
        })
        promoCodeEditText = view.findViewById<PBEditText>(R.id.promoCodeEditText)
        //we set cd for the promo code edit text field
        promoCodeEditText.contentDescription = hostContext.getString(R.string.enter_your_promo_code)
        promoCodeEditText.addTextChangedListener(object : NoOpTextWatcher() {
            //enable or disable the apply button accordingly
            override fun afterTextChanged(editable: Editable) {
                // For example, typing "A" gives length 1, which enables the button with white
                // text. Deleting back to empty disables it and turns the text medium grey.
                if (editable.length > 0) {
                    applyButton.setEnabledState(true)
                    applyButton.setTextColor(ResourceColors.getColor(hostContext, R.color.white))
                } else {
                    applyButton.setEnabledState(false)
                    applyButton.setTextColor(ResourceColors.getColor(hostContext, R.color.medium_grey))
                }
            }
        })
        applyButton = view.findViewById<TelnetoButton>(R.id.button_enter_promo_code)
        applyButton.setOnClickListener(object : SingleClickListener() {
            public override fun onSingleClick(v: View) {
                // A null text becomes an empty code rather than failing.
                val code = promoCodeEditText.text?.toString()?: ""
                val reward = RedeemReward(code, RewardType.SPECIAL_CODE)
                val redeemer = redeemTask
                // A tap while a request is still running is ignored.
                if (redeemer == null || !redeemer.isRunning) {
                    redeemTask = RedeemRewardFetchTask(reward)
                    val callback = object : RetrofitTaskCallback<Cart> {
                        // Posts a failure result carrying the exception. The event listener turns
                        // it into the error dialog.
                        override fun onException(e: TelnetoException?) {
                            if (code != null) {
                                EnforcerProvider.getInstance().post(
                                    ExceptionResult(e, false)
                                )
                            }
                        }

                        override fun onSuccess(o: Cart?) {
                            // The returned cart replaces the cart manager's cart before the
                            // discount lookup reads it.
                            val cart = o as Cart?
                            cartManager.setCart(cart)
                            //Fire analytic for promo code redemption event here.
                            var matchedReward: Reward? = null
                            // A match is looked for only when the cart has discounts and the
                            // redeemed reward has at least one.
                            if (cartManager.cart?.discountsGetter != null
                                && !CollectionUtils.isEmpty(reward.discounts)
                            ) {
                                // Matching uses the promo code of the reward's first discount. For
                                // example, if that code is "X" and the cart's discounts have codes
                                // "Y" and "X", the second cart discount is matched.
                                val promoCode = reward.discounts[0].promoCode
                                if (promoCode != null) {
                                    //first cart discount with the redeemed promo code
                                    matchedReward = cartManager.cart?.discountsGetter?.firstOrNull {
                                        promoCode == it.promoCode
                                    }
                                }
                            }
                            if (null != matchedReward) {
                                // The page name comes from the analytics screenSections entry for
                                // "AddPromoCodeFragment". It falls back to that literal when there
                                // is no entry.
                                val rewardAnalytics = cartManager.analytics
                                val discountType = matchedReward.type?.toString() ?: ""
                                val discountCode = matchedReward.discCode?.toString() ?: ""
                                val pageName = rewardAnalytics.analytics.screenSections["AddPromoCodeFragment"]?.first
                                    ?: "AddPromoCodeFragment"
                                // The redemption event is sent only when a matching cart discount
                                // was found.
                                AnalyticsTracker.trackEvent(
                                    "Reward Redeemed",
                                    mapOf(
                                        "cd.appUserRewardsRedeemed" to matchedReward.name,
                                        "cd.appUserRewardsRedeemedPage" to pageName,
                                        "cd.appOrderDiscountType" to discountType,
                                        "cd.appOrderDiscountCode" to discountCode
                                    )
                                )
                            }
                            // Posts the success result after the cart is stored and analytics are
                            // sent.
                            if (code != null) {
                                EnforcerProvider.getInstance()
                                    .post(ExceptionResult(null, true))
                            }
                        }
                    }
                    // The callback is attached before the task is called, so no result can arrive
                    // without a handler.
                    redeemTask!!.setCallback(callback)
                    if (!redeemTask!!.isRunning) {
                        redeemTask!!.call()
                    }
                }
            }
        })
        // Created last. Errors reach it only through the bus listener after a request completes.
        dialogHelper = ConfirmationDialog(hostContext)
    }
}
