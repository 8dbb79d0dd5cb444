/*
 * Routes each value a flow emits to one of many unrelated screen handlers, chosen by the integer
 * kind fixed at construction, and applies it to the object held in target. On each emission both
 * target and value are cast to the types that kind expects, so a collector built with a kind that
 * does not match its flow fails with ClassCastException on the first value. Many handlers read a
 * ResultState or a sealed effect and call back into a view model or activity. Several replace
 * state-flow values with compare-and-set retry loops, and some switch to the main dispatcher
 * before acting. Nothing is kept between emissions besides the two constructor values.
 */
package androidx.compose.foundation.text.input.internal

import android.os.Build

import app.cart.utils.CartHelper
import calculations.CartCalculator
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.compose.foundation.text.o1_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.r5_2
import androidx.datastore.core.f1_2
import androidx.datastore.core.s0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2

import cartevents.CartRefreshEvent
import events.InvalidFulfillmentEvent
import logging.Logger
import payments.isGiftCardOnly
import payments.isRewardOnly
import app.location.SnackbarStyle as SnackbarTheme

import com.google.android.gms.wallet.AutoResolveHelper
import com.telneto.bread.R
import com.telneto.bread.account.features.signin.BooleanAction
import com.telneto.bread.account.features.signin.IntAction
import com.telneto.bread.account.features.signin.NoArgAction
import com.telneto.bread.account.features.signin.OtpDeliveryType
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.account.features.signin.SignInActivityResult
import com.telneto.bread.account.features.signin.SignInEffect
import com.telneto.bread.account.features.signin.SignInErrorState
import com.telneto.bread.account.features.signin.SignInViewModel
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutActionCallback
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDestination
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel2 as CheckoutEventHandler
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutResult
import com.telneto.bread.com.telneto.bread.features.checkout.FulfillmentTimeAction
import com.telneto.bread.com.telneto.bread.features.checkout.GiftCardErrorJob
import com.telneto.bread.com.telneto.bread.features.checkout.PaymentRequest as GooglePayResolution
import com.telneto.bread.com.telneto.bread.features.checkout.OrderSubmitState
import com.telneto.bread.com.telneto.bread.features.checkout.PaymentMethodsLoaded
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel3
import com.telneto.bread.com.telneto.bread.features.checkout.TipOptionsViewModel
import com.telneto.bread.com.telneto.bread.features.checkout.ValidateFulfillment
import com.telneto.bread.com.telneto.bread.view_models.DismissPushOptInAction
import com.telneto.bread.com.telneto.bread.view_models.OnboardingViewModel
import com.telneto.bread.com.telneto.bread.view_models.OpenAppSettingsAction
import com.telneto.bread.com.telneto.bread.view_models.DismissPushOptInAltAction as PushPromptShownAction
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.AboutYouViewModel
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.parseIsoDateTime
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.Slot
import com.telneto.bread.common.models.UserDetails
import com.telneto.bread.common.models.displayName
import com.telneto.bread.common.models.getDisplayName
import com.telneto.bread.common.models.home.BrazeNotificationCard
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.common.utils.ErrorResult
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.common.views.OnboardingState
import com.telneto.bread.common.views.bottomNav.BaseTabNavigationViewModel
import com.telneto.bread.common.views.survey.SurveyViewModel
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionManagementViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationViewModel
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.CartUpdatingState
import com.telneto.bread.features.cart.notifyDelayedOrderType
import com.telneto.bread.features.cart.rewards.ChallengeActivationErrorLambda
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.cart.rewards.RewardsLoadingDelayLambda
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.features.home.ComponentResolver
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.menu.combo.ComboViewModel
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerState
import com.telneto.bread.features.menu.productgrid.ProductGridActionLambda as ProductGridAction
import com.telneto.bread.features.menu.productgrid.ProductGridViewModel
import com.telneto.bread.features.pdp.PlacardDetailsViewModel
import com.telneto.bread.features.pdp.PlacardFetchResultHandler
import com.telneto.bread.features.profile.viewmodels.ProfileSettingsViewModel
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordState
import com.telneto.bread.features.resetpassword.viewmodel.ResetPasswordViewModel
import com.telneto.bread.network.models.AccountStatus
import com.telneto.bread.network.models.CheckUsernameResponse
import com.telneto.bread.network.utils.useOTPForgotPasswordEnablementFlow
import com.telneto.bread.subscriptions.SubscriptionState as SubscriptionStatus

import java.math.BigDecimal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flow collector shared by many screens: [kind] selects the handler that runs for each
 * collected value and [target] is the object that handler works on.
 */
public class a_2(
    public val target: Any?,
    public val kind: Int
) : FlowCollector<Any?> {

    /**
     * emit runs in the collecting coroutine, so the flow delivers its next value only after the
     * chosen branch returns; branches that call withContext or forward to another collector hold
     * the upstream for that long. Any kind outside 0 to 28, negatives included, falls through to
     * the final branch, which expects a Boolean value and a ResetPasswordViewModel target.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val inputMethodManager = this.target as d0_2
                // Below API level 34 this kind does nothing, and the emitted value is never read
                // in either case.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputMethodManager.a().startStylusHandwriting(inputMethodManager.a)
                }
            }
            1 -> {
                (this.target as m_2).a()
            }
            2 -> {
                val drawable = this.target as r5_2
                // The value may be any Number and is narrowed with toFloat, so an Int 3 arrives as
                // 3.0f and a Double keeps its fraction as far as Float allows.
                drawable.c.d((value as Number).toFloat())
            }
            3 -> {
                val store = this.target as s0_2
                // The emitted value is ignored; e(true) runs only when h.a() returns something
                // that is not an f1_2 instance, so repeated emissions call it again each time that
                // check passes.
                if (store.h.a() !is f1_2) {
                    store.e(true)
                }
            }
            4 -> {
                val producerScope = this.target as ProducerScope<Any?>
                // trySend never suspends. When the channel buffer is full or the channel is closed
                // it returns a failed result, which is ignored here, so the value is dropped
                // silently instead of slowing the upstream flow.
                producerScope.channel.trySend(value)
            }
            5 -> {
                val nodeLink = this.target as w0_2
                // The value is handed to a(...) as it is, with no cast or null check.
                nodeLink.a(value)
            }
            6 -> {
                // A value that is not a SignInEffect fails this cast with ClassCastException
                // before any branch runs; the branches are tried in the order written.
                val signInEffect = value as SignInEffect
                val isNo = signInEffect is NoArgAction
                val activity = this.target as SignInActivityK
                if (isNo) {
                    val binding = activity.keyboardHelper
                    binding.hideKeyboard(activity.findViewById<View>(android.R.id.content))
                } else if (signInEffect is BooleanAction) {
                    // The Boolean carried by the action goes straight to updateSpinnerVisibility,
                    // so false hides and true shows whatever that method controls.
                    activity.updateSpinnerVisibility(signInEffect.enabled)
                } else if (signInEffect is SignInErrorState) {
                    val it = activity.errorSnackbarShower
                    val root = activity.findViewById<View>(android.R.id.content)
                    it.showError(activity, root, signInEffect.exception, SnackbarTheme.DARK)
                } else if (signInEffect is IntAction) {
                    // Both IntAction and SignInActivityResult set the result and then finish the
                    // activity, so a caller that started it for a result receives the code; only
                    // SignInActivityResult also sends back an Intent.
                    activity.setResult(signInEffect.code)
                    activity.finish()
                } else {
                    // The safe-cast turns any other SignInEffect subtype into
                    // NoWhenBranchMatchedException instead of a ClassCastException.
                    val result = signInEffect as? SignInActivityResult
                        ?: throw NoWhenBranchMatchedException()
                    activity.setResult(result.resultCode, result.intent)
                    activity.finish()
                }
            }
            7 -> {
                val result = value as ResultState<*>
                val model = this.target as SignInViewModel
                if (result is SuccessResult<*>) {
                    // A success whose data is null does nothing at all, so the screen keeps
                    // whatever it showed before.
                    val accountExists = result.data as CheckUsernameResponse?
                    if (accountExists != null) {
                        val phone = accountExists.phoneNumber
                        val id = accountExists.token
                        val result2 = accountExists.status
                        // Only PROTECTED and LOCKED count here; every other status can still reach
                        // the OTP path through isPhoneValid below.
                        val shouldUseOTP =
                            result2 == AccountStatus.PROTECTED || result2 == AccountStatus.LOCKED
                        // The branches are tried in order. For example, with the enablement flag
                        // on, a phone number set and status LOCKED the user gets showNetworkError;
                        // with the same data but the flag off and a token present, showCodeEntry
                        // runs with STANDARD delivery.
                        if (accountExists.phoneNumber == null) {
                            model.showSignInForm()
                        } else if (model.globalConfigModel.useOTPForgotPasswordEnablementFlow
                            && (shouldUseOTP || accountExists.isPhoneValid == false)
                        ) {
                            model.showNetworkError(phone)
                        } else if (id != null && phone != null) {
                            model.showCodeEntry(phone, id, OtpDeliveryType.STANDARD)
                        } else {
                            // phone was read from phoneNumber, which the first branch already
                            // required to be non-null, so this branch covers the case where token
                            // is null.
                            model.showEmailError(phone)
                        }
                    }
                } else if (result is ErrorResult) {
                    // An IntAction that reaches a kind 6 collector becomes the activity result and
                    // finishes the activity; the code 2002 is passed on unchanged.
                    model.sendEvent(IntAction(2002))
                } else if (result is ResultState.Loading) {
                    // A Loading result emits BooleanAction(false), which kind 6 passes straight to
                    // updateSpinnerVisibility.
                    model.sendEvent(BooleanAction(false))
                }
            }
            8 -> {
                // Result types not listed below fall into the empty else and are ignored here,
                // including the GooglePayResolution and ShowGuestLocationDrawer results that kind
                // 19 handles.
                val checkoutEffect = value as CheckoutResult
                val cartDetails = this.target as CheckoutEventHandler
                when (checkoutEffect) {
                    is CheckoutResult.ItemUnavailable -> {
                        val title = StringResource(R.string.checkout_unavailable)
                        val message = StringResource(R.string.checkout_item_unavailable_message)
                        val buttonText = StringResource(R.string.okay)
                        // This dialog's callback uses index 0; the other CheckoutActionCallback
                        // uses in this branch pass 2 and 3, and dialogs built without one get no
                        // action.
                        val actionCallback = CheckoutActionCallback(cartDetails, 0)
                        cartDetails.showDialog(
                            title,
                            message,
                            buttonText,
                            actionCallback
                        )
                    }
                    is CheckoutResult.UnavailableItems -> {
                        val title = StringResource(R.string.checkout_unavailable)
                        val message = StringResource(R.string.unavailable_items_snackbar_message)
                        val buttonText = StringResource(R.string.okay)
                        cartDetails.showDialog(
                            title,
                            message,
                            buttonText
                        )
                    }
                    is CheckoutResult.GeneralError -> {
                        // Passing null gives showCheckoutUnavailable no exception detail, unlike
                        // the InvalidFulfillment path below, which passes the exception it builds.
                        cartDetails.showCheckoutUnavailable(null)
                    }
                    is CheckoutResult.Failure.NavigateHome -> {
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        cartDetails.navigationChannel.navigate(
                            NavigationData(
                                HomeActivity::class.java,
                                268468224
                            )
                        )
                    }
                    is CheckoutResult.Failure.MissingPayment -> {
                        val message = StringResource(R.string.please_add_payment)
                        SnackbarManager.showMessage(message)
                    }
                    is CheckoutResult.Failure.TipOverflow -> {
                        val message = StringResource(R.string.tip_overflow_message)
                        SnackbarManager.showMessage(message)
                    }
                    is CheckoutResult.Failure.InvalidFulfillment -> {
                        // The exception is created here with no arguments, and its errorResponse
                        // alone picks the branch: only a non-null response whose errorMessageKey
                        // equals "cart.input.invalidfulfillment" posts InvalidFulfillmentEvent on
                        // the bus and shows the payment error; anything else shows checkout
                        // unavailable.
                        val telnetoException = TelnetoException()
                        val errorResponse = telnetoException.errorResponse
                        if (errorResponse != null && "cart.input.invalidfulfillment" == errorResponse.errorMessageKey) {
                            BusProvider.getInstance().post(InvalidFulfillmentEvent())
                            cartDetails.showPaymentError(
                                telnetoException.errorResponse
                            )
                        } else {
                            cartDetails.showCheckoutUnavailable(telnetoException)
                        }
                        // Logging runs after whichever branch above was taken.
                        val crashlyticsHelper = cartDetails.crashlyticsHelper
                        crashlyticsHelper.logException(telnetoException)
                        // The refused fulfillment time is dropped from the cart whichever branch
                        // above ran.
                        val uiState = cartDetails.cartModel.cartModel
                        if (uiState != null) {
                            uiState.fulfillmentTime = null
                        }
                    }
                    is OrderSubmitState -> {
                        // An OrderSubmitState without an exception produces no message, no log and
                        // no state change.
                        val throwable = checkoutEffect.exception
                        if (throwable != null) {
                            val errorResponse = throwable.errorResponse
                            // A null errorResponse also gives a null key, so both cases land in
                            // the first branch, which shows the payment error and logs it.
                            val errorMessageKey = errorResponse?.errorMessageKey
                            when (errorMessageKey) {
                                null -> {
                                    cartDetails.showPaymentError(
                                        throwable.errorResponse
                                    )
                                    val helper = cartDetails.crashlyticsHelper
                                    helper.logException(throwable)
                                }
                                "orderslotting.validation.error",
                                "orderslotting.preptime.error" -> {
                                    // Only the first additionalInfo entry's nextSlot is read; if
                                    // the list is empty or parseIsoDateTime returns null, slot and
                                    // date stay null.
                                    val time = throwable.errorResponse?.additionalInfo?.firstOrNull()
                                        ?.nextSlot
                                    val slotDateTime = parseIsoDateTime(time)
                                    val slot = slotDateTime?.let { Slot(it) }
                                    val isPrepTimeError =
                                        errorMessageKey == "orderslotting.preptime.error"
                                    val date = slot?.slotDate
                                    val validator = cartDetails.cartModel.cartModel
                                    // The order of checks decides the outcome. For example, with
                                    // key "orderslotting.preptime.error", no pending cart check,
                                    // hasCart false and a parsed date, the modal offering that
                                    // time is shown; the same data with the validation key only
                                    // calls showSlotUnavailable.
                                    if (validator.pendingCartCheck) {
                                        // With a pending cart check, the date (possibly null) is
                                        // written through updateFulfillment with false and the
                                        // current order type, and no message is shown whichever
                                        // slot key arrived.
                                        validator.updateFulfillment(date, false, validator.orderType)
                                    } else if (validator.hasCart) {
                                        // When date is null, this branch and the final else show
                                        // nothing.
                                        date?.let { cartDetails.showSlotUnavailable(it) }
                                    } else if (isPrepTimeError) {
                                        if (date != null) {
                                            val dateFormatter = cartDetails.dateFormatter
                                            // Time and date are formatted separately because the
                                            // message resource takes them as two arguments, time
                                            // first.
                                            val fulfillmentTime =
                                                dateFormatter.getFormattedFulfillmentTime(date)
                                            val fulfillmentDate =
                                                dateFormatter.getFormattedFulfillmentDate(date)
                                            val title = StringResource(R.string.coffee_totes_slot_unavailalbe_title)
                                            val message = StringResource(
                                                R.string.coffee_totes_slot_unavailable_message,
                                                fulfillmentTime,
                                                fulfillmentDate
                                            )
                                            val buttonText1 = StringResource(R.string.slot_unavailability_message_accept_new_time)
                                            // The first button applies the suggested date through
                                            // FulfillmentTimeAction; the second uses callback
                                            // index 2.
                                            val action = FulfillmentTimeAction(cartDetails, date)
                                            val buttonText2 = StringResource(R.string.slot_unavailability_message_choose_another_time)
                                            val actionCallback = CheckoutActionCallback(cartDetails, 2)
                                            cartDetails.showModal(
                                                title, message, buttonText1,
                                                action, buttonText2, actionCallback
                                            )
                                        } else {
                                            // Without a parsed next slot there is no time to
                                            // suggest, so a plain dialog asks the user to choose
                                            // one and carries no callback.
                                            val title = StringResource(R.string.slot_unavailability_fulfullment_time_unavailable)
                                            val message = StringResource(R.string.slot_unavailability_please_select_a_new_time)
                                            val buttonText = StringResource(R.string.okay)
                                            cartDetails.showDialog(
                                                title,
                                                message,
                                                buttonText
                                            )
                                        }
                                    } else {
                                        date?.let { cartDetails.showSlotUnavailable(it) }
                                    }
                                }
                                "gcs.editCart.purchaseLimitExceeded" -> {
                                    val model = cartDetails.eGiftCardModel
                                    // If checkout has not started on the e-gift card model, this
                                    // error is dropped with no message and no log.
                                    if (model.checkoutStarted) {
                                        val title = StringResource(R.string.checkout_unavailable)
                                        val message = StringResource(R.string.unavailable_items_snackbar_message)
                                        val buttonText = StringResource(R.string.okay)
                                        cartDetails.showDialog(
                                            title,
                                            message,
                                            buttonText
                                        )
                                    }
                                }
                                "api.egiftcard.validation.error", "api.egiftcard.validation.unauthorized" -> {
                                    // launch returns at once, so the dialog below opens while
                                    // GiftCardErrorJob may still be running; the job belongs to
                                    // cartDetails.scope, not to this collector, and outlives this
                                    // emit.
                                    cartDetails.scope.launch(
                                        block = GiftCardErrorJob(cartDetails, null)
                                    )
                                    val title = StringResource(R.string.were_sorry)
                                    val message = StringResource(R.string.gift_card_validation_error)
                                    val buttonText = StringResource(R.string.okay)
                                    cartDetails.showDialog(
                                        title,
                                        message,
                                        buttonText
                                    )
                                }
                                "cart.validation.giftcardsunavailable" -> {
                                    val titleResource = StringResource(R.string.were_sorry)
                                    // The body depends on the cart: with gift card items present
                                    // it says gift cards are unavailable, otherwise it shows the
                                    // general validation text. Index 3 is the callback for either
                                    // text.
                                    val bodyResource = if (CartHelper.getGiftCardItems(cartDetails.cartModel.cartModel).isNotEmpty()) {
                                        StringResource(R.string.gift_cards_unavailable)
                                    } else {
                                        StringResource(R.string.gift_card_validation_error)
                                    }
                                    val buttonText = StringResource(R.string.okay)
                                    val actionCallback = CheckoutActionCallback(cartDetails, 3)
                                    cartDetails.showDialog(
                                        titleResource,
                                        bodyResource,
                                        buttonText,
                                        actionCallback
                                    )
                                }
                                else -> {
                                    // errorMessageKey is smart-cast to non-null here because null
                                    // matched the first branch. Keys beginning "ps." or "api." get
                                    // the payment error only, while any other unmatched key, such
                                    // as one beginning "cart.", is shown and also logged.
                                    if (!errorMessageKey.startsWith("ps.")
                                        && !errorMessageKey.startsWith("api.")
                                    ) {
                                        cartDetails.showPaymentError(
                                            throwable.errorResponse
                                        )
                                        val helper = cartDetails.crashlyticsHelper
                                        helper.logException(throwable)
                                    } else {
                                        cartDetails.showPaymentError(
                                            throwable.errorResponse
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is ValidateFulfillment -> {
                        // The fulfillment is cleared by passing a null date, and only while a cart
                        // check is pending; otherwise this result changes nothing.
                        val validator = cartDetails.cartModel.cartModel
                        if (validator.pendingCartCheck) {
                            validator.updateFulfillment(null, false, validator.orderType)
                        }
                    }
                    else -> {}
                }
            }
            9 -> {
                val destinationState = value as CheckoutDestination
                val checkoutFlow = this.target as CheckoutViewModel3
                // The default destination only refreshes the cards and picks no payment.
                if (destinationState is CheckoutDestination.CheckoutDestinationDefault) {
                    checkoutFlow.refreshPaymentCards()
                    return
                }
                val paymentsLoaded =
                    destinationState as? PaymentMethodsLoaded ?: throw NoWhenBranchMatchedException()
                // Null payment methods or a null card list become an empty list, so defaultCard
                // and savedCard are then both null.
                val cards = paymentsLoaded.paymentMethods?.creditCards ?: emptyList()
                val defaultCard = cards.find { r1 ->
                    r1.isDefault
                }
                val prefs = checkoutFlow.preferences
                val savedCardNumber = prefs.getString("CREDIT_CARD_LAST4", "")
                val prefs2 = checkoutFlow.preferences
                val savedCardBrand = prefs2.getString("CREDIT_CARD_TYPE", "")
                // A saved card must match both the stored last four and the stored card type, and
                // must not be expired.
                val savedCard = cards.find { r2 ->
                    val last4 = r2.lastFour
                    val brand = r2.creditCardType
                    val sameNumber = savedCardNumber == last4
                    val sameBrand = savedCardBrand == brand
                    sameNumber && sameBrand && !r2.isExpired
                }
                // The payments already applied are the cards the offer holds (as refreshPaymentCards
                // reads them).
                val appliedPayments = checkoutFlow.cartModel.currentOffer?.paymentCards as ArrayList<PaymentCard>?
                    ?: ArrayList<PaymentCard>()
                val prefs3 = checkoutFlow.preferences
                val savedCardNumber2 = prefs3.getString("CREDIT_CARD_LAST4", "") ?: ""
                val prefs4 = checkoutFlow.preferences
                val savedBillingId = prefs4.getString("CUSTOMER_BILLING_ID", "")
                val telnetoAccountManager = checkoutFlow.telnetoAccountManager
                // Priority: if the stored billing id equals the current customer id and a last
                // four is stored, only the saved card is used. For example, if that stored card is
                // now expired, savedCard is null, selectedPayments is null and nothing is updated,
                // even when the offer already holds payments. After that come applied payments,
                // then Google Pay or the default card.
                val selectedPayments = if (savedBillingId == telnetoAccountManager.accountStore.customerId()
                    && savedCardNumber2.length > 0
                ) {
                    if (savedCard != null) listOf(savedCard) else null
                } else if (!appliedPayments.isEmpty()) {
                    appliedPayments
                } else {
                    // When Google Pay is available it wins over a default card, and the
                    // synthesized GOOGLE_PAY card is given the whole cart total.
                    val googlePayInitialized = checkoutFlow.googlePayAvailable
                    if (!googlePayInitialized && defaultCard != null) {
                        listOf(defaultCard)
                    } else if (googlePayInitialized) {
                        val card = PaymentCard("GOOGLE_PAY")
                        card.setAmountApplied(checkoutFlow.cartModel.totalPrice)
                        listOf(card)
                    } else {
                        null
                    }
                }
                if (selectedPayments != null) {
                    // updatePaymentCards is skipped when nothing was chosen, leaving the current
                    // payments as they are.
                    checkoutFlow.updatePaymentCards(selectedPayments)
                }
                // The refresh runs whether or not the selection changed.
                checkoutFlow.refreshPaymentCards()
            }
            10 -> {
                val destination = value as CheckoutDestination
                // Destinations other than PaymentMethodsLoaded are ignored by this kind.
                if (destination is PaymentMethodsLoaded) {
                    val tipOptionsViewModel = this.target as TipOptionsViewModel
                    val context = tipOptionsViewModel.context
                    val accessibilityManager = context.getSystemService("accessibility") as AccessibilityManager
                    // With touch exploration on, the first tip is never preselected automatically.
                    val screenReaderEnabled = accessibilityManager.isTouchExplorationEnabled
                    val cart = tipOptionsViewModel.cartModel
                    val currentTip = CartHelper.getTip(cart)
                    // compareTo ignores BigDecimal scale, so a stored tip of 0.00 counts as no
                    // tip.
                    val hasCustomTip = currentTip.compareTo(BigDecimal.ZERO) > 0
                    // The last option's index is treated as the custom-amount entry both for
                    // placeholders and as the fallback below.
                    val customIndex = tipOptionsViewModel.tipOptions.value.options.lastIndex
                    val isSubmitter = tipOptionsViewModel.cartModel.hasCart
                    val scope = tipOptionsViewModel.scope
                    // The payment methods are the cards the cart's offer applies.
                    val paymentMethods = cart.currentOffer?.paymentCards.orEmpty()
                    // The first tip is preselected only when every condition holds: a cart, tip
                    // eligibility, no touch exploration, at least one tip value, at least one
                    // payment method, payment methods that are neither gift-card-only nor
                    // reward-only, and no tip already above zero.
                    if (isSubmitter && CartCalculator.isTipEligible(tipOptionsViewModel.cartModel) && !screenReaderEnabled
                        && !tipOptionsViewModel.tipValues().isEmpty()
                        && !paymentMethods.isEmpty()
                        && !isGiftCardOnly(paymentMethods)
                        && !isRewardOnly(paymentMethods)
                        && !hasCustomTip
                    ) {
                        // Once the tip is set, the first option shows as selected.
                        tipOptionsViewModel.checkoutRepository.setTip(
                            scope,
                            tipOptionsViewModel.tipValues().getOrNull(0),
                            0
                        ) { tipOptionsViewModel.selectTipOption(0, null) }
                    } else if (hasCustomTip) {
                        // A non-null index read from the offer's tipState is used directly; only
                        // when it is absent is the index searched for by amount.
                        val savedSelection = tipOptionsViewModel.cartModel.currentOffer?.tipState as o1_2?
                        val explicitIndex = savedSelection?.a
                        var selectedIndex: Int
                        if (explicitIndex == null) {
                            // The first option whose amount equals the current tip under compareTo
                            // wins, so 2.00 matches 2.0; options with a null amount never match.
                            selectedIndex = tipOptionsViewModel.tipOptions.value.options.indexOfFirst { tipOptionData ->
                                val amount = tipOptionData.amount
                                amount != null && amount.compareTo(currentTip) == 0
                            }
                        } else {
                            selectedIndex = explicitIndex
                        }
                        // For example, with option amounts 1.00, 2.00, 3.00 and a custom entry at
                        // index 3, a tip of 2.50 matches nothing, so the index becomes 3 and the
                        // placeholder shows 2.50 formatted as dollars.
                        if (selectedIndex == -1) {
                            selectedIndex = customIndex
                        }
                        val placeholder = if (selectedIndex == customIndex) {
                            with(TipOptionsViewModel) { currentTip.formatDollarAmount() }
                        } else {
                            null
                        }
                        // getOrNull returns null when tipValues has no entry at that index rather
                        // than throwing.
                        val selectedTip = tipOptionsViewModel.tipValues().getOrNull(selectedIndex)
                        val cart3 = tipOptionsViewModel.cartModel
                        // setTip runs only when the cart's tip differs from the chosen value; the
                        // selection is then made in setTip's callback, otherwise immediately.
                        if (CartHelper.getTip(cart3) != selectedTip) {
                            tipOptionsViewModel.checkoutRepository.setTip(scope, selectedTip, selectedIndex) {
                                tipOptionsViewModel.selectTipOption(selectedIndex, placeholder)
                            }
                        } else {
                            tipOptionsViewModel.selectTipOption(selectedIndex, placeholder)
                        }
                    } else {
                        // Passing -1, an index that matches no option, covers the case where the
                        // tip is zero and preselection was not allowed.
                        tipOptionsViewModel.selectTipOption(-1, null)
                    }
                }
            }
            11 -> {
                val notificationCard = value as BrazeNotificationCard
                val onboardingModel = this.target as OnboardingViewModel
                // Each pass rereads the state; compareAndSet fails if another writer changed
                // _uiState between the read and the write, and the loop then rebuilds the update
                // from the fresh value instead of overwriting that change.
                while (true) {
                    val currentState = onboardingModel._uiState.value
                    // shouldShowPushPrompt is read on every retry, and when it is false the prompt
                    // is set to null, removing any prompt already in the state.
                    val prompt = if (onboardingModel.shouldShowPushPrompt) {
                        val title = StringResource(notificationCard.headerText)
                        val description =
                            StringResource(notificationCard.bodyText)
                        val positiveText =
                            StringResource(R.string.turn_on_notifications)
                        val negativeText =
                            StringResource(R.string.not_now)
                        val bg = notificationCard.backgroundImage
                        val info =
                            OnboardingOverlay(title, description, null, positiveText, negativeText, bg)
                        // The three actions all hold the view model: one for the positive button,
                        // one for the negative button and one run when the prompt is shown.
                        val positiveClick = OpenAppSettingsAction(onboardingModel)
                        val negativeClick = DismissPushOptInAction(onboardingModel)
                        val shownAction = PushPromptShownAction(onboardingModel)
                        OnboardingState(info, positiveClick, negativeClick, shownAction)
                    } else {
                        null
                    }

                    val newState = currentState.copy(pushSoftPromptState = prompt)
                    if (onboardingModel._uiState.compareAndSet(
                            currentState,
                            newState
                        )
                    ) {
                        break
                    }
                }
            }
            12 -> {
                val increment = (value as Number).toInt()
                val counter = this.target as MutableIntState
                // The value replaces the stored int rather than being added to it.
                counter.intValue = increment
            }
            13 -> {
                val result = value as ResultState<*>
                if (result is SuccessResult<*>) {
                    val resultData = result.data as UserDetails?
                    val model = this.target as AboutYouViewModel
                    // A failed or loading result, null details or a missing creation date leave
                    // the view state untouched.
                    if (resultData != null) {
                        val creationDate = resultData.accountCreationDate
                        if (creationDate != null) {
                            val dateFormatter = model.dateFormatter
                            val creationFormat = model.dateFormatter
                            // Only the year is kept: a creation date parsed to a day in 2019
                            // becomes "2019", and if toDateTime returns null, memberSinceDate is
                            // set to null.
                            val dateTime = dateFormatter.toDateTime(creationDate, creationFormat.ACCOUNT_CREATION_DATE_FORMAT)
                            val formattedCreationDate = dateTime?.year?.toString()
                            val flow = model.viewState
                            val currentState = flow.value
                            // If viewState holds null, the copy is skipped and the state stays
                            // null.
                            val updatedState = currentState?.copy(memberSinceDate = formattedCreationDate)
                            flow.value = updatedState
                        }
                    }
                }
            }
            14 -> {
                (this.target as FlowCollector<Any?>).emit(value)
            }
            15 -> {
                // The cast to List<Nothing> is unchecked, so element types are not checked here; a
                // non-List value still fails.
                val recyclerItems = value as List<Nothing>
                val updateState = this.target as BaseTabNavigationViewModel
                while (true) {
                    val snapshot = updateState.viewState.value
                    // Retries until no other writer changed viewState between the read and the
                    // write, then returns from emit.
                    if (updateState.viewState.compareAndSet(
                            snapshot, snapshot.copy(navItems = recyclerItems)
                        )
                    ) {
                        return
                    }
                }
            }
            16 -> {
                val data = value as ResultState<*>
                val activity = this.target as SurveyViewModel
                // The whole ResultState, loading and error included, is handed on unfiltered.
                activity.messageLiveData.k(data)
            }
            17 -> {
                val isUpdated = value == SubscriptionStatus.UPDATED
                val model = this.target as SubscriptionManagementViewModel
                // The cached program option is replaced by the subscribed one first, then the plan
                // list is refreshed and the annual plan reset flag set, then both detail states
                // (the annual plan payment and the current plan card) are rebuilt.
                model.subscriptionsModel.cachedProgramOptionId = model.subscriptionsModel.calculatePricesResponse?.subscribedProgramOption?.programOptionId
                model.refreshPlanItems()
                // needsReset becomes true only for UPDATED; any other status, SUBSCRIBED included,
                // sets it to false.
                model.subscriptionsModel.needsReset = isUpdated
                val promoDetails = model.annualPlanPaymentViewModel
                val promoDetailsState = promoDetails.buildUiState()
                promoDetails.uiState.value = promoDetailsState
                val planDetails = model.subscriptionsManagementViewModel
                val planDetailsState = planDetails.buildCurrentPlanCardData()
                planDetails.planState.value = planDetailsState
            }
            18 -> {
                val result = value as ResultState<*>
                val model = this.target as PostCancellationViewModel
                if (result is SuccessResult<*>) {
                    Logger.log("submitFeedback success")
                    val prefs = model.sharedPreferencesHelper
                    // The stored order id is overwritten, not removed; apply updates the in-memory
                    // preferences at once and writes to disk in the background. Error and loading
                    // results are ignored.
                    prefs.preferences.edit().putString("SURVEY_SUBMITTED_ORDER_ID", "").apply()
                }
            }
            19 -> {
                val checkoutResult = value as CheckoutResult
                val activity = this.target as CartActivity
                if (checkoutResult is GooglePayResolution) {
                    // The task is resolved with request code 1012, so its outcome reaches the
                    // activity's onActivityResult under that code.
                    AutoResolveHelper.resolveTask(
                        checkoutResult.task,
                        activity,
                        1012
                    )
                } else if (checkoutResult is CheckoutResult.ShowGuestLocationDrawer) {
                    val viewModel = activity.cartViewModel
                    // The loading state is sent before the drawer state changes.
                    viewModel.loadingManager.send(CartUpdatingState.Instance)
                    val currentState = viewModel.uiState
                    val overlayData = viewModel.uiState.farAwayDrawerData
                    // If farAwayDrawerData is null it stays null, so no drawer is shown even
                    // though the loading state and analytics event still go out.
                    val newOverlayState = currentState.copy(
                        farAwayDrawerData = overlayData?.copy(isVisible = true)
                    )
                    viewModel.uiState = newOverlayState
                    val existingJob = viewModel.backgroundJob
                    // The previous background job is cancelled first, so at most one
                    // notifyDelayedOrderType job started here is active at a time.
                    existingJob?.cancel(null)
                    // A zero or negative auto-dismiss time starts no job, leaving the drawer open
                    // until something else closes it.
                    if (viewModel.drawerAutoDismissMillis > 0L) {
                        viewModel.backgroundJob = viewModel.viewModelScope.launch {
                            viewModel.notifyDelayedOrderType()
                        }
                    }
                    val analytics = viewModel.cartAnalytics.analytics
                    val orderTypeName = getDisplayName(viewModel.cartModel.orderType)
                    val cafeId = viewModel.cartModel.cafeId.toString()
                    // The event carries the order type's display name and the cafe id as a string.
                    val telemetryEvents = mapOf(
                        "cd.appOrderType" to orderTypeName,
                        "cd.appCafeID" to cafeId
                    )
                    analytics.sendEvent("Guest Location Drawer View", telemetryEvents)
                }
            }
            20 -> {
                val it = value as ResultState<*>
                val challengeModel = this.target as RewardsCartViewModel
                if (it is SuccessResult<*>) {
                    // withContext suspends this collector until the main-thread block finishes;
                    // Loading results run nothing.
                    withContext(
                        Dispatchers.Main,
                        RewardsLoadingDelayLambda(
                            challengeModel
                        )
                    )
                } else if (it is ErrorResult) {
                    withContext(
                        Dispatchers.Main,
                        ChallengeActivationErrorLambda(
                            challengeModel
                        )
                    )
                }
            }
            21 -> {
                val response = value as ResultState<*>
                if (response is SuccessResult<*>) {
                    val cartModel = this.target as CartSummaryViewModel
                    val cartStockOutModel = cartModel.scheduleAndStockout
                    if (cartStockOutModel != null) {
                        // A null payload writes null stockouts, and likewise null schedules below;
                        // with no scheduleAndStockout object nothing is stored.
                        val scheduleAndStockout = response.data as ScheduleAndStockout?
                        cartStockOutModel.stockouts = scheduleAndStockout?.stockouts
                    }
                    val cartStockOutModel2 = cartModel.scheduleAndStockout
                    if (cartStockOutModel2 != null) {
                        val scheduleAndStockout = response.data as ScheduleAndStockout?
                        cartStockOutModel2.schedules = scheduleAndStockout?.schedules
                    }
                    // The refresh event is posted for both success and error; a Loading result
                    // posts nothing.
                    BusProvider.getInstance().post(CartRefreshEvent(24))
                } else if (response is ErrorResult) {
                    val responseData = response.exception
                    BusProvider.getInstance().post(CartRefreshEvent(24))
                }
            }
            22 -> {
                val result = value as ResultState<*>
                val onFail = this.target as () -> Unit
                // The switch to Main happens for every value, but the callback runs only for an
                // ErrorResult.
                withContext(Dispatchers.Main) {
                    if (result is ErrorResult) onFail()
                }
            }
            23 -> {
                val isActive = value as Boolean
                val receiver = this.target as ComponentResolver
                val heroItem = receiver.drawerItem
                // For example, with active items [A, B] and inactive [C], true gives the list [A,
                // B, drawerItem, C]; false removes drawerItem through removeNavItem.
                if (isActive) {
                    val state = receiver.state
                    val stateToUpdate = receiver.state
                    val existingItems = stateToUpdate.activeNavItems
                    val displayedItems = stateToUpdate.inactiveNavItems
                    val flatItems = existingItems + heroItem
                    val displayList = flatItems + displayedItems
                    val finalState = state.copy(_navItems = displayList)
                    receiver.setState(finalState)
                } else {
                    receiver.removeNavItem(receiver.drawerItem)
                }
            }
            24 -> {
                // toInt truncates, so a Long or Double such as 3.9 arrives as 3.
                val count = (value as Number).toInt()
                val block = this.target as (Int) -> Unit
                block.invoke(count)
            }
            25 -> {
                // The emitted value is ignored; every emission rebuilds the sides drawer state
                // from scratch.
                val component = this.target as ComboViewModel
                val nutritionDrawer = component.sidesDrawerState
                val initialState: SidesDrawerState
                if (nutritionDrawer != null) {
                    initialState = nutritionDrawer.buildState()
                } else {
                    // Without a drawer model the state falls back to an empty SidesDrawerState.
                    initialState = SidesDrawerState()
                }
                component.sideDrawerUiState.value = initialState
            }
            26 -> {
                // Statuses other than SUBSCRIBED are ignored by this kind.
                if (value == SubscriptionStatus.SUBSCRIBED) {
                    val component = this.target as ProductGridViewModel
                    SnackbarManager.showMessageRes(R.string.subscribe_success_message)
                    // The subscribe drawer is the screen's (its view model closes it on success),
                    // so the grid only rebuilds its tabs and reloads, showing the rewards message.
                    component.updateCategoryTabs({})
                    component.fetchData(ProductGridAction(component, 7))
                }
            }
            27 -> {
                val result = value as ResultState<*>
                val activity = this.target as PlacardDetailsViewModel
                // PlacardFetchResultHandler receives the result and the view model and runs on
                // Main, suspending this collector until it returns.
                withContext(
                    Dispatchers.Main,
                    PlacardFetchResultHandler(result, activity)
                )
            }
            28 -> {
                val result = value as ResultState<*>
                val model = this.target as ProfileSettingsViewModel
                if (result is SuccessResult<*>) {
                    val data = result.data
                    // The success data goes straight into events, even when it is null.
                    model.events.value = data
                } else if (result is ErrorResult) {
                    val throwable = result.exception
                    // Today's profile view model keeps no loading flag, so only the error is posted.
                    BusProvider.getInstance().post(throwable)
                }
            }
            else -> {
                val data = value as Boolean
                val vm = this.target as ResetPasswordViewModel
                // Only the second ResetPasswordState argument is replaced by the emitted Boolean;
                // every other field is copied from the current state, and the loop retries if
                // another writer got in between.
                while (true) {
                    val currentState = vm.uiState.value
                    if (vm.uiState.compareAndSet(
                            currentState, ResetPasswordState(
                                currentState.formContent,
                                data, currentState.onSubmitClick, currentState.onContinueAsGuestClick,
                                currentState.headerText, currentState.showContinueAsGuest, currentState.customerCareLinkText
                            )
                        )
                    ) {
                        break
                    }
                }
            }
        }
    }
}
