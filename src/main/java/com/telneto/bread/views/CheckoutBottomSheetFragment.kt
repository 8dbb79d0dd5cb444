/*
 * Runs the checkout bottom sheet, where the user reviews the total, picks payment cards, enters
 * CVV and zipcode, sets contact info, instructions and tip, and then places the order or pays with
 * Google Pay. The host activity's CheckoutModel holds all checkout state and drives this view
 * through the CheckoutView callbacks. The CheckoutPresenter owns the tip selection. Child screens
 * return their results through onActivityResult, and those results are written back into the
 * model. Payment errors, progress and app lifecycle changes arrive as event-bus @Subscribe calls.
 * onCreate must set up the model and presenter before onCreateView binds views and listeners, and
 * onDestroy saves the tip and unregisters from the bus.
 */
package com.telneto.bread.views

import app.auth2.AuthManager as AccountManager
import adapters.PaymentCardAdapter
import adapters.TipAdapter
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.text.o1_2
import androidx.compose.material.j0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import calculations.CartCalculator
import checkout.CartHost
import checkout.CheckoutHost
import checkout.CheckoutModel
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.ErrorResource
import com.telneto.bread.common.models.CardPredicate
import com.telneto.bread.common.models.CheckoutDisclaimer
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.ErrorResponse
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.Slot
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.utils.CardUtils
import com.telneto.bread.common.utils.CartSyncHelper
import com.telneto.bread.common.utils.EventBusProvider
import com.telneto.bread.common.utils.FontStyle as FontStyles
import com.telneto.bread.common.utils.FormValidator
import com.telneto.bread.common.utils.MerchantValidator
import com.telneto.bread.common.utils.ModalDialog
import com.telneto.bread.common.utils.SharedPreferencesHelper as NotificationPrefs
import com.telneto.bread.common.utils.PaymentJsonBuilder
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.SpannableHelper
import com.telneto.bread.common.utils.TextWatcherAdapter
import android.text.style.TypefaceSpan
import com.telneto.bread.common.views.LoadingCallback
import com.telneto.bread.common.views.PBEditText
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.egiftcard.GiftCardPurchase as GiftCardConfig
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cartsummary.CartSummaryModel
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.features.home.HomeActivity
import callbacks.ActionCallback
import com.telneto.bread.features.payment.PaymentMethodsActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.order.CafeSelectionManager as CafeRepository
import com.telneto.bread.order.CartModel
import com.telneto.bread.payments.PaymentMethodsManager as PaymentRepository
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import contracts.CheckoutView
import dialogs.SlotDialog
import drawer.CartDrawer
import drawer.CheckoutPresenter
import app.messages.ErrorMessageIds as ContextHelper
import eventbus.Subscribe
import app.events2.AppBackgroundEvent
import events.CartExceptionEvent
import events.CartUpdatedEvent
import app.events2.FetchPaymentMethodsEvent
import events.FulfillmentTimeExpiredEvent
import events.OrderPlacedEvent
import events.PaymentErrorEvent
import app.events2.ItemCount as ProgressSpinnerEvent
import events.SignOutEvent
import app.cart.chase.ChaseEnabledChecker as PaymentProcessorSelector
import app.di2.AppComponent
import d.a.a.r.i.ClickListener
import org.joda.time.DateTime
import app.payment2.PaymentCardComparator as CardComparator
import paymentcards.PaymentAmountCalculator
import app.payment2.PaymentCardComparator
import paymentflow.PaymentFlowState as PaymentMethodsState
import app.auth2.AuthManager as UserSession
import app.location.SnackbarStyle
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Serves as the CheckoutView the model calls back and as the LoadingCallback of its own processing
 * dialog. The lateinit view fields are bound only in onCreateView, so any method that touches them
 * must run after that.
 */
class CheckoutBottomSheetFragment : BottomSheetDialogFragment(), CheckoutView, LoadingCallback {
    lateinit var fragmentContext: Context
    lateinit var fragmentResources: Resources
    lateinit var checkoutModel: CheckoutModel
    lateinit var processingDialog: AppProcessingDialog
    lateinit var progressBar: ProgressBar
    lateinit var cvvLayout: View
    lateinit var selectedPaymentsList: ListView
    lateinit var cvvEditText: PBEditText
    lateinit var cvvInputLayout: TextInputLayout
    lateinit var totalText: TelnetoTextView
    lateinit var placeOrderButton: TelnetoButton
    lateinit var googlePayLayout: RelativeLayout
    lateinit var contactInfoArrow: ImageView
    lateinit var paymentsClient: PaymentsClient
    lateinit var googlePayClickListener: ClickListener
    var selectedCardsAdapter: PaymentCardAdapter? = null
    lateinit var addPaymentText: TelnetoTextView
    lateinit var addContactText: TelnetoTextView
    var placeOrderListener: ClickListener? = null
    var placeOrderErrorListener: ClickListener? = null
    lateinit var subtotalText: TelnetoTextView
    lateinit var taxesText: TelnetoTextView
    lateinit var checkoutPresenter: CheckoutPresenter
    lateinit var deliveryFeeDisclosure: TelnetoTextView
    lateinit var googlePayDisclaimer: TelnetoTextView
    var tipAdapter: TipAdapter? = null
    lateinit var tipRecycler: RecyclerView
    lateinit var instructionsLayout: CheckoutItemLayout
    lateinit var smartTipLayout: RelativeLayout
    lateinit var charityDisclaimer: TelnetoTextView
    lateinit var paymentLayout: RelativeLayout
    lateinit var bottomLinePayment: View
    lateinit var zipcodeLayout: View
    lateinit var zipcodeEditText: PBEditText
    lateinit var zipcodeInputLayout: TextInputLayout
    lateinit var zipcodeWarning: View
    lateinit var cvvWarning: View
    /**
     * Blocks a second screen from opening on repeated taps. Each navigating listener checks and
     * sets it before launching, and onResume clears it when the user comes back.
     */
    var navigating: Boolean = false
    /**
     * Set from the EXTRA_ADD_NEW_CC extra of the payment methods result. While true, the
     * declined-card modal's button reads edit card instead of okay.
     */
    var addNewCard: Boolean = false
    /**
     * Set only when the host is a CartHost. When present, proceedToCheckout calls its checkout
     * handler, and onStart submits the order directly if its shouldPlaceOrder flag is set.
     */
    var cartDrawer: CartDrawer? = null
    /**
     * Notified from onDismiss after the base class has handled the dismissal.
     */
    var onDismissListener: OnDismissListener = com.google.firebase.c_2(21)

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var cardUtils: CardUtils

    @Inject
    lateinit var cafeRepository: CafeRepository

    @Inject
    lateinit var cartSummaryModel: CartSummaryModel

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Has the same type as userSession and is filled from the same accountManagerProvider.
     */
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var formValidator: FormValidator

    @Inject
    lateinit var paymentProcessorSelector: PaymentProcessorSelector

    @Inject
    lateinit var mainLoopHandler: MainLoopHandler

    @Inject
    lateinit var cartSyncHelper: CartSyncHelper

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var spannableHelper: SpannableHelper

    @Inject
    lateinit var contextHelper: ContextHelper

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    @Inject
    lateinit var merchantValidator: MerchantValidator

    @Inject
    lateinit var globalConfig: GlobalConfigModel

    @Inject
    lateinit var giftCardConfig: GiftCardConfig

    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var notificationPrefs: NotificationPrefs

    /**
     * Must finish before onCreateView, which reads checkoutModel, checkoutPresenter,
     * fragmentResources and globalConfig, all of which are set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Some dependencies are taken from app component providers, while DateFormatter,
        // FormValidator, MainLoopHandler and several helpers are constructed fresh for each
        // fragment instance.
        val app = TelnetoApp.getAppComponent() as AppComponent

        analyticsTracker = app.analyticsTrackerProvider.get() as AnalyticsTracker
        cardUtils = app.cardUtils()
        cafeRepository = app.cartUiModel.get()
        cartSummaryModel = app.cartSummaryModelProvider.get() as CartSummaryModel
        dateFormatter = DateFormatter()
        accountManager = app.accountManagerProvider.get()
        formValidator = FormValidator()
        // Built from the global config and cart-model providers. The Google Pay listener later
        // asks it which merchant id and processor name to use.
        paymentProcessorSelector = PaymentProcessorSelector(
            app.globalConfigModelProvider.get() as GlobalConfigModel,
            app.cartUiModel.get()
        )
        mainLoopHandler = MainLoopHandler()
        cartSyncHelper = CartSyncHelper()
        userSession = app.accountManagerProvider.get()
        spannableHelper = app.spannableHelperProvider.get() as SpannableHelper
        contextHelper = ContextHelper()
        preferences = app.sharedPreferences()
        snackbarHelper = SnackbarHelper()
        merchantValidator = MerchantValidator()
        globalConfig = app.globalConfigModelProvider.get() as GlobalConfigModel
        giftCardConfig = app.giftCardPurchaseProvider.get()
        cartModel = app.cartModelProvider.get() as CartModel
        paymentRepository = app.paymentsModelProvider.get()
        notificationPrefs = app.sharedPreferencesUtil()

        // Registration happens before any view exists, so subscribers that touch views depend on
        // onCreateView having run by the time their events arrive. onDestroy undoes this
        // registration.
        EventBusProvider.getInstance().register(this)
        fragmentContext = requireContext()

        // The host activity is expected to implement CheckoutHost, because it is the only source
        // of checkoutModel, and initialize at the end of this method relies on it.
        val hostActivity = getActivity()
        if (hostActivity is CheckoutHost) {
            checkoutModel = (getActivity() as CheckoutHost).getCheckoutModel()
            // After attachView, the model can call this fragment's CheckoutView methods, which is
            // why it happens before initialize.
            checkoutModel.attachView(this)
        }

        // A CartHost host is cast to CartActivity to reach its drawer, so any CartHost used here
        // has to be a CartActivity.
        if (hostActivity is CartHost) {
            cartDrawer = (getActivity() as CartActivity).cartDrawer
        }

        // The presenter is created per fragment. tipAdapter is reset so that onCreateView builds a
        // fresh adapter from this presenter's tip options.
        checkoutPresenter = CheckoutPresenter(this)
        tipAdapter = null
        processingDialog = AppProcessingDialog(fragmentContext)
        // The dialog reports loading callbacks back to this fragment.
        processingDialog.listener = this
        fragmentResources = resources

        val context: Context = fragmentContext
        paymentProcessorSelector.isChaseEnabled()

        // This client is used only by googlePayClickListener, through loadPaymentData.
        paymentsClient =
            Wallet.getPaymentsClient(
                context,
                Wallet.WalletOptions.Builder()
                    .setEnvironment(1)
                    .build()
            )

        checkoutModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_checkout, container, false)
        view.setOnTouchListener(EmptyTouchListener())
        val priceLayout = view.findViewById<RelativeLayout>(R.id.layout_checkout_summary)
        val priceSummary = view.findViewById<RelativeLayout>(R.id.layout_pricing_summary)
        val parentLayout = view.findViewById<NestedScrollView>(R.id.layout_checkout)

        progressBar = view.findViewById(R.id.checkout_drawer_progress_bar)

        selectedPaymentsList = view.findViewById(R.id.listview_selected_payments)
        deliveryFeeDisclosure = view.findViewById(R.id.textview_delivery_fee_disclosure)
        charityDisclaimer = view.findViewById(R.id.charityRoundUpDisclaimer)
        googlePayDisclaimer = view.findViewById(R.id.googlePayDisclaimer)
        googlePayLayout = view.findViewById(R.id.layout_button_googlepay)

        // getCardAdapter creates the adapter once and keeps it in a field, so the same adapter and
        // its card list survive if the view is recreated.
        selectedPaymentsList.setAdapter(getCardAdapter())
        selectedPaymentsList.setOnTouchListener(DelayedTouchListener(this, 1))

        addPaymentText = view.findViewById(R.id.checkout_add_payment)
        addPaymentText.requestFocus()
        paymentLayout = view.findViewById(R.id.layout_checkout_payment)
        bottomLinePayment = view.findViewById(R.id.bottom_line_payment)

        addContactText = view.findViewById(R.id.checkout_add_contact)
        contactInfoArrow = view.findViewById(R.id.contact_info_arrow)
        instructionsLayout = view.findViewById(R.id.layout_instructions)
        smartTipLayout = view.findViewById(R.id.layout_smart_tip)
        tipRecycler = view.findViewById(R.id.recycler_tip)

        // The tip list is set up only while the fragment is attached to an activity. The item
        // decoration needs the activity, and a missing divider drawable aborts view creation with
        // IllegalArgumentException.
        if (getActivity() != null) {
            val itemDecoration = ItemDecorationExclusive(requireActivity())
            val drawable = ResourcesCompat.getDrawable(
                resources, R.drawable.rectangle_white_tip_divider, null
            )
            if (drawable == null) {
                throw IllegalArgumentException("Drawable cannot be null.")
            }
            itemDecoration.setDrawable(drawable)
            tipRecycler.addItemDecoration(itemDecoration)
            // An existing adapter is reused. Otherwise a new one is built from the presenter and
            // its current tip options.
            if (tipAdapter == null) {
                val presenter = checkoutPresenter
                tipAdapter = TipAdapter(presenter, presenter.tipOptions())
            }
            tipRecycler.setAdapter(tipAdapter)
        }

        totalText = view.findViewById(R.id.checkout_total)
        subtotalText = view.findViewById(R.id.textview_subtotal_amount)
        taxesText = view.findViewById(R.id.textview_taxes_amount)

        // The pricing summary row follows the model. The summary container itself is always shown.
        priceSummary.visibility = if (checkoutModel.showPricingSummary()) View.VISIBLE else View.GONE
        priceLayout.visibility = View.VISIBLE

        placeOrderButton = view.findViewById(R.id.checkout_place_order)

        cvvLayout = view.findViewById(R.id.cvv_layout)
        zipcodeEditText = view.findViewById(R.id.zipcode)
        zipcodeLayout = view.findViewById(R.id.zipcode_layout)
        zipcodeInputLayout = view.findViewById(R.id.zipcode_input_layout)
        zipcodeWarning = view.findViewById(R.id.zipcode_warning)
        cvvInputLayout = view.findViewById(R.id.cvv_input_layout)
        cvvEditText = view.findViewById(R.id.cvv)
        cvvWarning = view.findViewById(R.id.cvv_warning)

        // Pushes an edit into the model only when the text differs from the model's zipcode.
        // Programmatic setText calls that match the model, such as clearing the field after the
        // model was already set to empty, therefore cause no second update.
        zipcodeEditText.addTextChangedListener(
            object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // A null Editable counts as the empty string.
                    var text = ""
                    if (zipcodeEditText.text != null) {
                        text = zipcodeEditText.text.toString()
                    }

                    if (checkoutModel.zipcode() != text) {
                        checkoutModel.setZipcode(text)
                        // User edits pass true to the hint update, while onResume passes false.
                        // The warning view is re-read after every change that reaches the model.
                        updateZipcodeHint(true)
                        zipcodeWarning.visibility = checkoutModel.zipcodeWarningVisibility()
                    }
                }
            })
        zipcodeEditText.setOnFocusChangeListener(FocusChangeHandler(this, 0))

        // Mirrors the zipcode watcher, except that a CVV edit refreshes only the hint and error,
        // not the warning view.
        val cvvTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                var text = ""
                if (cvvEditText.text != null) {
                    text = cvvEditText.text.toString()
                }

                if (checkoutModel.cvv() != text) {
                    checkoutModel.setCvv(text)
                    updateCvvHint(true)
                }
            }
        }
        cvvEditText.addTextChangedListener(cvvTextWatcher)
        cvvEditText.setOnFocusChangeListener(FocusChangeHandler(this, 1))
        cvvEditText.keyboardDismissListener = CallbackListener(this, 0)

        // One listener is shared by the payment row and the add-payment text. It opens payment
        // methods with both flags false, so neither edit-stored-card nor add-new mode is
        // requested.
        val paymentMethodsClickListener: ClickListener = object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (!navigating) {
                    navigating = true
                    openPaymentMethods(false, false)
                }
            }
        }
        paymentLayout.setOnClickListener(paymentMethodsClickListener)
        addPaymentText.setOnClickListener(paymentMethodsClickListener)

        // Prefills the info screen with the model's current contact fields. Its result comes back
        // under ACTIVITY_CHECKOUT_DRAWER_INFO_REQUEST, where the values are written back and
        // saved.
        val contactClickListener: ClickListener = object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (!navigating) {
                    navigating = true
                    val intent = Intent(fragmentContext, CheckoutDrawerInfoActivity::class.java)
                    intent.putExtra("FROM_CHECKOUT_DRAWER", true)
                    intent.putExtra("CHECKOUT_DRAWER_BUNDLE", "CHECKOUT_DRAWER_CONTACT")
                    intent.putExtra("EXTRA_FIRST_NAME", checkoutModel.firstName())
                    intent.putExtra("EXTRA_LAST_NAME", checkoutModel.lastName())
                    intent.putExtra("EXTRA_EMAIL", checkoutModel.email())
                    intent.putExtra("EXTRA_PHONE_NUMBER", checkoutModel.phoneNumber())
                    intent.putExtra("EXTRA_EXTENSION", checkoutModel.phoneExtension())
                    startActivityForResult(intent, ACTIVITY_CHECKOUT_DRAWER_INFO_REQUEST)
                }
            }
        }
        addContactText.setOnClickListener(contactClickListener)
        contactInfoArrow.setOnClickListener(contactClickListener)

        // The delivery fee note appears only for delivery orders.
        deliveryFeeDisclosure.visibility =
            if (checkoutModel.isDelivery()) View.VISIBLE else View.GONE

        // Starts from the bundled round-up message. It is replaced only when global config has
        // checkout disclaimers, a disclaimer exists for the cart's order type, and that disclaimer
        // has round-up text. If any of these is missing, for example disclaimers is null, the
        // default stays.
        var roundUpText: String = getString(R.string.charity_round_up_message)
        if (globalConfig.disclaimers != null
            && globalConfig.disclaimers!!.checkout != null
        ) {
            val checkoutDisclaimer: CheckoutDisclaimer? =
                globalConfig.disclaimers!!.checkout!!.disclaimerForOrderType(cartModel.orderType)
            if (checkoutDisclaimer != null && checkoutDisclaimer.tippingRoundUpText != null) {
                roundUpText = checkoutDisclaimer.tippingRoundUpText!!
            }
        }
        charityDisclaimer.setText(roundUpText)
        charityDisclaimer.visibility = checkoutModel.charityDisclaimerVisibility()
        // Without instructions the whole row is hidden. Otherwise saved instructions show in the
        // gray theme, or a hint shows when the model asks for one. A tap opens the info screen,
        // and an OK result repaints the row in onActivityResult.
        if (checkoutModel.hasInstructions()) {
            instructionsLayout.setTitle(getString(checkoutModel.instructionsTitleRes()))

            if (checkoutModel.hasSpecialInstructions()) {
                instructionsLayout.setCenterText(checkoutModel.specialInstructions)
                instructionsLayout.setTheme(CheckoutItemLayout.CenterTextTheme.GRAY)
            } else if (checkoutModel.showInstructionsHint()) {
                instructionsLayout.setCenterText(getString(checkoutModel.instructionsHintRes()))
            }

            instructionsLayout.setOnClickListener(object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    if (!navigating) {
                        navigating = true
                        val intent = Intent(fragmentContext, CheckoutDrawerInfoActivity::class.java)
                        intent.putExtra("CHECKOUT_DRAWER_BUNDLE", "CHECKOUT_DRAWER_INSTRUCTIONS")
                        startActivityForResult(
                            intent,
                            ACTIVITY_SPECIAL_INSTRUCTIONS_REQUEST
                        )
                    }
                }
            })
        } else {
            instructionsLayout.setVisibility(View.GONE)
        }

        // Hidden when smart tip is disabled. Nothing in this file makes the layout visible again.
        if (!checkoutModel.isSmartTipEnabled()) {
            smartTipLayout.setVisibility(View.GONE)
        }
        totalText.setText(checkoutModel.formattedTotal())

        // Checks run in order: minimum delivery amount, then required instructions, then a
        // non-blank merchant id. Unlike the place-order listener, it does not check CVV, zipcode
        // or an order already in progress.
        googlePayClickListener = object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (!checkoutModel.isMinimumDeliveryAmountMet()) {
                    val modal: ModalDialog = DeliveryAmountNotReachedModal(fragmentContext)
                    val context = fragmentContext

                    modal.showDialog(
                        true,
                        context.getString(R.string.min_delivery_amount_not_reached),
                        context.getString(
                            R.string.min_delivery_amount_not_reached_message,
                            checkoutModel.minimumDeliveryAmount()
                        ),
                        context.getString(R.string.okay),
                        null
                    )
                    return
                }
                if (!checkoutModel.hasRequiredInstructions()) {
                    showErrorMessage(getString(R.string.please_add_instructions))
                    return
                }

                val selector = paymentProcessorSelector
                val isGooglePayAvailable: Boolean = selector.isChaseEnabled()
                val config = selector.globalConfigModel
                // The processor-specific merchant id is used when isChaseEnabled() is true,
                // otherwise the general one. If the id is blank, the tap does nothing.
                val googlePayMId: String? =
                    if (isGooglePayAvailable) config.chaseMerchantID else config.merchantID

                if (!MerchantValidator.isBlank(googlePayMId)) {
                    // The processor name must agree with the merchant id picked above, so both
                    // come from the same isChaseEnabled() check.
                    val processor = if (paymentProcessorSelector.isChaseEnabled()) "chase" else "firstdata"
                    // Builds the wallet request from the model's Google Pay total. If the builder
                    // returns null, the request is null, or the fragment has no activity, the tap
                    // does nothing.
                    val requestJson = PaymentJsonBuilder.buildPaymentDataRequest(
                        checkoutModel.googlePayTotalPrice(), googlePayMId, processor
                    )
                    if (requestJson != null) {
                        val request = PaymentDataRequest.fromJson(requestJson.toString())
                        val hostActivity = getActivity()
                        if (request != null && hostActivity != null) {
                            // resolveTask hands the outcome to the host activity's
                            // onActivityResult under ACTIVITY_GOOGLEPAY. This fragment's
                            // onActivityResult has no branch for that code, so it passes it to the
                            // base class.
                            AutoResolveHelper.resolveTask(
                                paymentsClient.loadPaymentData(request), hostActivity,
                                ACTIVITY_GOOGLEPAY
                            )
                        }
                    }
                }
            }
        }

        // Sets the button label before the span code below reads it. The updatePlaceOrderButton
        // call inside runs while both order listeners are still null, and the call at the end of
        // this method installs the real ones.
        updatePlaceOrderLabel()

        placeOrderButton.setTextColor(ContextCompat.getColor(fragmentContext, R.color.white))

        // Bold font for the first 12 characters of the label, thin font for the rest.
        val buttonText: TextView = placeOrderButton
        val label = buttonText.text.toString()
        val bold = FontStyles.SEQUEL_SANS_SEMIBOLD.bold
        val regular = FontStyles.SEQUEL_SANS_THIN.regular
        val builder = SpannableStringBuilder(label)
        // The label needs at least 12 characters, or setSpan throws. For example, a 20-character
        // label gets the bold face on characters 0 to 11 and the thin face on 12 to 19.
        builder.setSpan(TypefaceSpan(bold), 0, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(TypefaceSpan(regular), 12, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        buttonText.setText(builder)

        // Records the click time first. It then requires, in order, a valid payment, a valid CVV,
        // the minimum delivery amount, no order in progress, and a valid zipcode when one is
        // required. Only then does proceedToCheckout run. An order already in progress makes the
        // tap do nothing.
        val placeOrderClickListener: ClickListener = object : ClickListener() {
            override fun onSingleClick(view: View?) {
                analyticsTracker.screenStartTimes[279] = System.currentTimeMillis()
                if (hasValidPayment()) {
                    if (checkoutModel.isCvvValid()) {
                        if (checkoutModel.isMinimumDeliveryAmountMet()) {
                            if (!checkoutModel.isOrderInProgress()) {
                                if (checkoutModel.isZipcodeRequired() && !checkoutModel.isZipcodeValid()) {
                                    showErrorMessage(getString(R.string.zipcode_error_message))
                                    return
                                }
                                proceedToCheckout()
                            }
                        } else {
                            val modal: ModalDialog = DeliveryAmountNotReachedModal(fragmentContext)
                            val context = fragmentContext
                            modal.showDialog(
                                true,
                                context.getString(R.string.min_delivery_amount_not_reached),
                                context.getString(
                                    R.string.min_delivery_amount_not_reached_message,
                                    checkoutModel.minimumDeliveryAmount()
                                ),
                                context.getString(R.string.okay),
                                null
                            )
                        }
                    } else {
                        showErrorMessage(getString(R.string.cvv_error_message))
                    }
                } else {
                    showErrorMessage(getString(R.string.please_add_payment))
                }
            }
        }
        placeOrderListener = placeOrderClickListener

        // updatePlaceOrderButton installs this listener in place of placeOrderListener when
        // payment, contact or instructions are missing. It reports the first gap it finds. If
        // nothing matches, errorMessage stays null and showErrorMessage falls back to the generic
        // retry text.
        placeOrderErrorListener = object : ClickListener() {
            override fun onSingleClick(view: View?) {
                var errorMessage: String? = null
                if (selectedPaymentsList.visibility != View.VISIBLE) {
                    errorMessage = getString(R.string.please_add_payment)
                } else if (!checkoutModel.hasContactInfo()) {
                    errorMessage = getString(R.string.please_add_contact)
                } else if (!checkoutModel.hasRequiredInstructions()) {
                    errorMessage = getString(R.string.please_add_instructions)
                } else {
                    // A tip message is looked up only when the tip is null or differs from the
                    // part of it the selected cards cover. compareTo ignores BigDecimal scale, so
                    // 2.0 and 2.00 count as equal.
                    val cards = checkoutModel.selectedPaymentCards()
                    val totalAmount = checkoutModel.totalValue()
                    val tipAmount = checkoutPresenter.tipState.tipAmount
                    if (tipAmount == null
                        || tipAmount.compareTo(
                            PaymentAmountCalculator.coveredTipAmount(cards, totalAmount, tipAmount)
                        ) != 0
                    ) {
                        // tipError may return null, in which case the generic message is shown.
                        val errorId: ErrorResource? =
                            PaymentAmountCalculator.tipError(checkoutPresenter.tipSelection())

                        if (errorId != null) {
                            errorMessage = getString(errorId.resId)
                        }
                    }
                }
                showErrorMessage(errorMessage)
            }
        }

        updatePlaceOrderButton()
        return view
    }

    /**
     * The button label and the total text come from the same formatted total. The call at the end
     * re-decides which button and listener are active.
     */
    fun updatePlaceOrderLabel() {
        val totalWithGCTax: String = checkoutModel.formattedTotal()
        val updatedLabel: String = getString(R.string.place_order, totalWithGCTax)
        placeOrderButton.setText(updatedLabel)
        totalText.setText(totalWithGCTax)
        updatePlaceOrderButton()
    }

    /**
     * Saves the tip selection through the presenter, then leaves the event bus that onCreate
     * joined.
     */
    override fun onDestroy() {
        saveCheckoutState()
        super.onDestroy()
        EventBusProvider.getInstance().unregister(this)
    }

    /**
     * Notifies the listener only after the base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.onDismissed()
    }

    /**
     * hideProcessingDialog also clears the model's processing flag, so a backgrounded app does not
     * stay marked as processing.
     */
    @Subscribe
    fun onAppBackgroundEvent(event: AppBackgroundEvent) {
        checkoutModel.onAppBackgrounded()
        hideProcessingDialog()
    }

    /**
     * The processing dialog is hidden even when the sheet is not visible. The explanatory modal
     * appears only while it is visible.
     */
    @Subscribe
    fun onCartExceptionEvent(event: CartExceptionEvent) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val modal = ModalDialog(fragmentContext)
        modal.showDialog(
            true,
            getString(R.string.checkout_unavailable),
            getString(R.string.unavailable_items_snackbar_message),
            getString(R.string.okay), null
        )
    }

    @Subscribe
    fun onCartUpdatedEvent(event: CartUpdatedEvent) {
        // Nothing is refreshed when the cart changes.
    }

    /**
     * Acts only when no card is selected yet and the event carries a non-empty credit card list.
     * Exactly one card is applied at most, and none when nothing qualifies.
     */
    @Subscribe
    fun onFetchPaymentMethodsEvent(event: FetchPaymentMethodsEvent) {
        if (checkoutModel.selectedPaymentCards().isEmpty()) {
            val paymentMethods: UserPaymentMethods? = event.paymentMethods
            if (paymentMethods != null && paymentMethods.creditCards != null
                && !paymentMethods.creditCards!!.isEmpty()
            ) {
                // The null fallback never triggers here because the list was checked above.
                var cards: List<PaymentCard>? = paymentMethods.creditCards
                if (cards == null) {
                    cards = ArrayList()
                }

                // If the saved billing id does not match the current user's, or no last four is
                // saved, the first default card that is not expired is applied. Otherwise the
                // saved last four and type pick the card. For example, a saved match that is
                // expired is skipped, and if no other card matches, nothing is applied.
                if (preferences.getString("CUSTOMER_BILLING_ID", "") != userSession.getCurrentUser().customerBillingId.toString()
                    || preferences.getString("CREDIT_CARD_LAST4", "")!!.isEmpty()
                ) {
                    for (card in cards) {
                        if (card.isDefault && !card.isExpired) {
                            applyCardAmount(card)
                            return
                        }
                    }
                    return
                }

                val existingCreditCardLast4 = preferences.getString("CREDIT_CARD_LAST4", "")
                val existingCreditCardType = preferences.getString("CREDIT_CARD_TYPE", "")
                for (matchedCard in cards) {
                    if (existingCreditCardLast4 == matchedCard.lastFour
                        && existingCreditCardType == matchedCard.creditCardType && !matchedCard.isExpired
                    ) {
                        applyCardAmount(matchedCard)
                        return
                    }
                }
            }
        }
    }

    /**
     * The fulfillment-expiry handling runs only while the model reports it is resumed.
     */
    @Subscribe
    fun onFulfillmentTimeExpiredEvent(event: FulfillmentTimeExpiredEvent) {
        if (checkoutModel != null
            && checkoutModel.isResumed
        ) {
            checkoutModel.onFulfillmentTimeExpired()
        }
    }

    /**
     * Always hides the processing dialog first. Nothing else happens when the sheet is not
     * visible, and the CVV is cleared at the end of every handled error.
     */
    @Subscribe
    fun onPaymentErrorEvent(event: PaymentErrorEvent) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val error: ErrorResponse? = event.errorResponse

        // This message is used when the error is null or its code is "401".
        var errorMessage: String =
            fragmentResources.getString(R.string.payment_method_loading_failure)

        // For any other error, the zipcode is emptied in both the model and the field. The zip
        // error flag is set from whether the message key contains the invalid-card-data key.
        if (error != null
            && error.errorCode != "401"
        ) {
            val isZipError: Boolean =
                error.errorMessageKey != null && error.errorMessageKey!!.contains("ps.cc.invalidcarddata2")
            checkoutModel.setZipcodeError(isZipError)
            checkoutModel.setZipcode("")
            zipcodeEditText.setText("")
            updateZipcodeWarning()
            zipcodeWarning.visibility = checkoutModel.zipcodeWarningVisibility()

            // A non-zip error is resolved from its message key through contextHelper, with generic
            // retry as the fallback id. It then branches into declined card, invalid tip, keys
            // containing "ps.pp", or a plain snackbar.
            if (!isZipError) {
                errorMessage =
                    fragmentResources.getString(
                        contextHelper.resolveMessageId(
                            R.string.generic_error_with_retry,
                            error.errorMessageKey
                        )
                    )

                // A declined card is detected by comparing the resolved text with the
                // ps_cc_declined string, not by comparing keys.
                if (errorMessage == getString(R.string.ps_cc_declined)) {
                    var hasGooglePay = false

                    val cards = checkoutModel.selectedPaymentCards()
                    for (card in cards) {
                        if (card.isGooglePay) {
                            hasGooglePay = true
                            break
                        }
                    }

                    if (!hasGooglePay) {
                        // The declined text is split at its first period. For example, "Card
                        // declined. Try again." gives the title "Card declined" and the body " Try
                        // again.", keeping the leading space. Text without a period makes
                        // substring(0, -1) throw.
                        val declinedTitle =
                            errorMessage.substring(0, errorMessage.indexOf("."))
                        val declinedMessage =
                            errorMessage.substring(errorMessage.indexOf(".") + 1)
                        val modal = ModalDialog(fragmentContext)
                        val modalActionText =
                            if (!addNewCard) getString(R.string.okay) else getString(R.string.edit_card)

                        // The primary action removes this dismiss listener before dismissing, so
                        // the listener runs only when the modal is closed some other way.
                        modal.setOnDismissListener(DismissListener(this))
                        modal.setPrimaryClickListener(object : ClickListener() {
                            override fun onSingleClick(view: View?) {
                                modal.setOnDismissListener(null)
                                modal.dismiss()
                                navigating = true
                                // Removes the selected cards that match the predicate, then
                                // reopens payment methods.
                                checkoutModel.selectedPaymentCards().removeIf(CardPredicate(4))
                                // A signed-in user with no stored non-gift card is sent in with
                                // the second flag, which is passed as EXTRA_ADD_NEW_CC. Everyone
                                // else is sent in edit-stored-card mode.
                                if (userSession.isSignedIn()) {
                                    var hasStoredCreditCard = false
                                    for (card in checkoutModel.locallyStoredPaymentCards()) {
                                        if (!card.isGiftCard) {
                                            hasStoredCreditCard = true
                                            break
                                        }
                                    }
                                    if (!hasStoredCreditCard) {
                                        openPaymentMethods(false, true)
                                        return
                                    }
                                }
                                openPaymentMethods(true, false)
                            }
                        })
                        modal.showDialog(
                            true, declinedTitle, declinedMessage,
                            modalActionText, null
                        )
                    } else {
                        // When a selected card is Google Pay, a declined payment shows a snackbar
                        // instead of the modal.
                        if (isVisible) {
                            snackbarHelper.showResource(
                                getView(),
                                fragmentResources,
                                R.string.google_pay_error,
                                SnackbarStyle.DARK
                            )
                        }
                    }
                } else if (error.errorMessageKey != null
                    && error.errorMessageKey!!.startsWith("api.tip.amount.invalid")
                ) {
                    // After the user confirms, the tip is reset to zero only when the cart
                    // calculator says it should be reset.
                    val modal = ModalDialog(fragmentContext)

                    modal.setPrimaryClickListener(object : ClickListener() {
                        override fun onSingleClick(view: View?) {
                            modal.dismiss()
                            val presenter = checkoutPresenter
                            CartCalculator.isTipEligible(presenter.cartModel)
                            if (CartCalculator.shouldResetTip(presenter.cartModel)) {
                                presenter.selectTip(BigDecimal.ZERO)
                            }
                        }
                    })

                    modal.showDialog(
                        true,
                        getString(R.string.order_tip_error_header),
                        getString(R.string.order_tip_error_body),
                        getString(R.string.update_tip_cta), null
                    )
                } else if (error.errorMessageKey != null && error.errorMessageKey!!
                        .contains("ps.pp")
                ) {
                    // Keys containing "ps.pp" show the PayPal error modal, and its button reopens
                    // payment methods with no flags set.
                    val modal = ModalDialog(fragmentContext)

                    modal.setPrimaryClickListener(object : ClickListener() {
                        override fun onSingleClick(view: View?) {
                            modal.dismiss()
                            openPaymentMethods(false, false)
                        }
                    })

                    modal.showDialog(
                        true,
                        getString(R.string.were_sorry),
                        getString(R.string.paypal_error_new),
                        getString(R.string.okay), null
                    )
                } else {
                    showErrorMessage(errorMessage)
                }
            }
        } else {
            showErrorMessage(errorMessage)
        }
        clearCvvInput()
    }

    /**
     * INVISIBLE keeps the bar's layout space, so hiding it does not shift the sheet's content.
     */
    @Subscribe
    fun onProgressSpinnerEvent(event: ProgressSpinnerEvent) {
        if (event.isShowing()) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * A completed order skips all refreshes and moves on to the order screen. Otherwise navigating
     * is cleared so taps work again after a child screen returns. The model then refreshes
     * checkout, cart, payments and fulfillment before the contact row, tip, CVV and zipcode views
     * are redrawn.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(javaClass.simpleName)

        if (checkoutModel.isOrderComplete()) {
            proceedAfterProcessing()
            return
        }

        checkoutModel.refreshCheckout()
        navigating = false
        checkoutModel.refreshCart()
        checkoutModel.refreshPayments()
        checkoutModel.refreshFulfillment()

        // With contact info, the row shows its summary in grey with a fading edge. Without it, the
        // row shows the add prompt in dark green.
        if (checkoutModel.hasContactInfo()) {
            addContactText.setText(checkoutModel.contactInfoText())
            addContactText.setContentDescription(checkoutModel.contentDescription)
            addContactText
                .setTextColor(ContextCompat.getColor(fragmentContext, R.color.medium_grey))
            addContactText.setHorizontalFadingEdgeEnabled(true)
        } else {
            addContactText.setText(getString(R.string.add_contact_info))
            addContactText.setContentDescription(getString(R.string.add_contact_info))
            addContactText
                .setTextColor(ContextCompat.getColor(fragmentContext, R.color.dark_green))
        }

        val presenter = checkoutPresenter
        // The tip is forced to zero only when the cart is tip-eligible and the calculator asks for
        // a reset.
        if (CartCalculator.isTipEligible(presenter.cartModel)
            && CartCalculator.shouldResetTip(presenter.cartModel)
        ) {
            presenter.selectTip(BigDecimal.ZERO)
        }

        updateCvvWarning()
        updateCvvHint(false)
        cvvEditText.clearFocus()

        updateZipcodeWarning()
        zipcodeEditText.clearFocus()
        // Focus is cleared from both input fields so that neither one keeps the cursor after
        // resuming.
        googlePayDisclaimer.visibility = checkoutModel.googlePayDisclaimerVisibility()
    }

    @Subscribe
    fun onSignOutEvent(event: SignOutEvent) {
        accountManager.clearSession()
    }

    /**
     * Runs only once a view exists. It expands the sheet to its measured height and dismisses it
     * when the slide offset reported by BottomSheetBehavior drops below 0.1.
     */
    override fun onStart() {
        super.onStart()
        val view: View? = getView()
        if (view != null) {
            // Reaches the sheet's behavior through the parent's CoordinatorLayout params. When
            // there is no behavior, the sheet setup is skipped.
            val params = ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
            if (params != null) {
                params.setPeekHeight(view.measuredHeight)
                params.setState(BottomSheetBehavior.STATE_EXPANDED)
                params.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(view: View, i: Int) {
                    }

                    override fun onSlide(view: View, v: Float) {
                        if (v < 0.1) {
                            dismiss()
                        }
                    }
                })
            }

            // When the cart drawer requests it, the order is submitted on start with the currently
            // selected cards, without going through the place-order checks.
            if (cartDrawer != null
                && cartDrawer!!.shouldPlaceOrder
            ) {
                checkoutModel.setProcessing(true)
                checkoutModel.submitOrder(checkoutModel.selectedPaymentCards())
            }
        }
    }

    /**
     * Tells the model once the view hierarchy exists, so its view callbacks can touch bound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutModel.onCheckoutViewCreated()
    }

    /**
     * Clearing the field first lets the watcher push the empty string into the model and refresh
     * the hint when the old CVV was not empty. The explicit setCvv covers the case where the
     * watcher skipped, and updateCvvState then recomputes the model state.
     */
    fun clearCvvInput() {
        cvvEditText.setText("")
        checkoutModel.setCvv("")
        checkoutModel.updateCvvState()
    }

    /**
     * When curbside is unavailable, the curbside modal is shown and nothing is submitted.
     * Otherwise the drawer's handler runs before the processing flag is set and the order is
     * submitted.
     */
    fun proceedToCheckout() {
        if (checkoutModel.isCurbsideUnavailable()) {
            showCurbsideUnavailable(null)
            return
        }

        if (cartDrawer != null) {
            cartDrawer!!.checkoutHandler()
        }
        checkoutModel.setProcessing(true)
        checkoutModel.submitOrder(checkoutModel.selectedPaymentCards())
    }

    fun showProcessingDialog() {
        processingDialog.show()
    }

    /**
     * Clears the model's processing flag together with the dialog, so every error path that hides
     * the dialog also resets the flag.
     */
    fun hideProcessingDialog() {
        checkoutModel.setProcessing(false)
        processingDialog.dismiss()
    }

    /**
     * When the processing dialog is up, its processing view is hidden and a DelayedRunnable is
     * posted to run 1200 ms later. Otherwise the order screen opens at once and OrderPlacedEvent
     * is posted, the same as in onOrderPlaced.
     */
    fun proceedAfterProcessing() {
        if (processingDialog.isShowing) {
            processingDialog.processingView.hideProcessing()
            mainLoopHandler.postDelayed(DelayedRunnable(this, 1), 1200L)
            return
        }
        openOrderScreen()
        EventBusProvider.getInstance().post(OrderPlacedEvent())
    }

    override fun onPaymentFlowClosed() {
    }

    /**
     * Creates the adapter once and returns the same instance afterwards. It needs fragmentContext,
     * so it is called only after onCreate.
     */
    fun getCardAdapter(): PaymentCardAdapter {
        if (selectedCardsAdapter == null) {
            selectedCardsAdapter = PaymentCardAdapter(fragmentContext, cardUtils)
        }
        return selectedCardsAdapter!!
    }

    /**
     * Packs the presenter's current tip amount and selected option together and hands them to the
     * model. It is called before leaving for another screen and in onDestroy.
     */
    fun saveCheckoutState() {
        val presenter = checkoutPresenter
        checkoutModel.saveTipSelection(o1_2(presenter.tipState.tipAmount, presenter.selectedTipOption))
    }

    /**
     * Sends the cafe, the order type and flags to reopen checkout afterwards. The delivery address
     * is added only for delivery orders.
     */
    fun openConfirmCafe(orderType: OrderType) {
        val intent = Intent(getActivity(), ConfirmCafe::class.java)

        intent.putExtra("com.telneto.bread.extra.CAFE", cafeRepository.cafe)
        intent.putExtra("com.telneto.bread.order.extra.type", orderType)
        intent.putExtra("FROM_CHECKOUT_DRAWER", true)
        intent.putExtra("OPEN_CHECKOUT", true)
        if (checkoutModel.isDelivery()) {
            intent.putExtra("com.telneto.bread.address", checkoutModel.deliveryAddress())
        }
        startActivity(intent)
    }

    /**
     * Shows the exception's display string, or generic retry when the error is null. The modal is
     * skipped when the sheet is hidden.
     */
    fun showCheckoutError(error: TelnetoException?) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val modal = ModalDialog(fragmentContext)

        modal.showDialog(
            true,
            getString(R.string.checkout_unavailable),
            getString(if (error != null) error.displayStringId else R.string.generic_error_with_retry),
            "Okay", null
        )
    }

    /**
     * With a time, the primary action accepts that slot and shows processing, and the secondary
     * action saves the tip and opens cafe confirmation. Without a time, only the
     * delivery-unavailable message appears, and its primary action just dismisses.
     */
    fun showSlotUnavailable(time: DateTime?) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val modal = ModalDialog(fragmentContext)

        modal.setPrimaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (time != null) {
                    checkoutModel.setFulfillmentTime(time)
                    val slot = Slot(time)
                    checkoutModel.selectSlot(slot)
                    showProcessingDialog()
                }
                modal.dismiss()
            }
        })

        modal.setSecondaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (!navigating) {
                    saveCheckoutState()
                    navigating = true
                    openConfirmCafe(checkoutModel.currentOrderType())
                }
                modal.dismiss()
            }
        })

        if (time != null) {
            val newSlotTimeAvailable: String =
                dateFormatter.formatOrderFulfillmentDetails(time)
            val prefix: String = getString(R.string.slot_unavailability_message_body_1)
            val suffixMessage: String =
                getString(R.string.slot_unavailability_message_order_ready_at)

            // The body is the two message strings joined, then passed together with the formatted
            // time.
            val fullMessage: String = prefix + suffixMessage

            modal.showDialog(
                true,
                getString(R.string.slot_unavailability_message_title),
                a_2.q(fullMessage, newSlotTimeAvailable),
                getString(R.string.slot_unavailability_message_accept_new_time),
                getString(R.string.slot_unavailability_message_choose_another_time)
            )
        } else {
            modal.showDialog(
                true, null,
                getString(R.string.delivery_unavailable_message),
                getString(R.string.okay), null
            )
        }
    }

    /**
     * The primary action switches the order to RPU. With a new time it selects that slot for RPU,
     * and without one it switches the order type. The secondary action opens delivery initiation
     * marked as coming from the cart summary.
     */
    fun showCurbsideUnavailable(newSlotTime: DateTime?) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val modal = ModalDialog(fragmentContext)

        modal.setPrimaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                showProcessingDialog()
                if (newSlotTime != null) {
                    checkoutModel.setFulfillmentTime(newSlotTime)
                    val slot = Slot(newSlotTime)
                    checkoutModel.selectSlotForOrderType(slot, OrderType.RPU)
                } else {
                    showProcessingDialog()
                    checkoutModel.switchOrderType(OrderType.RPU)
                }
                modal.dismiss()
            }
        })

        modal.setSecondaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                val intent = Intent(getActivity(), DeliveryInitiationActivity::class.java)
                intent.putExtra("FROM_CART_SUMMARY", true)
                startActivity(intent)
            }
        })

        modal.showDialog(
            true,
            getString(R.string.time_not_available),
            getString(R.string.curbside_unavailable_modal_message),
            getString(R.string.switch_to_in_cafe),
            getString(R.string.switch_to_delivery)
        )
    }

    /**
     * Takes the same steps as proceedAfterProcessing when no dialog is showing.
     */
    override fun onOrderPlaced() {
        openOrderScreen()
        EventBusProvider.getInstance().post(OrderPlacedEvent())
    }

    fun openOrderScreen() {
        j0_2.A(notificationPrefs.preferences, "HAS_SEEN_NOTIFICATION_DRAWER", false)

        // cartModel chooses between the confirmation and status screens. The new-task and
        // clear-task flags drop the checkout stack, so back does not return here.
        val destinationQueue =
            (if (cartModel.useOrderConfirmation()) OrderConfirmationActivity::class.java else OrderStatusActivity::class.java)
        val intent = Intent(getActivity(), destinationQueue)
        intent.putExtra("CHARITY_ROUNDUP_DATA", checkoutModel.charityRoundUpData())
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestcode: Int, resultcode: Int, data: Intent?) {
        super.onActivityResult(requestcode, resultcode, data)
        when (requestcode) {
            // A result under request code 77 with RESULT_OK resubmits the order with the current
            // selection.
            77 -> if (resultcode == Activity.RESULT_OK) {
                // Resubmit the order with the selected cards.
                checkoutModel.submitOrder(checkoutModel.selectedPaymentCards())
            }
            // When the selected-cards extra is present, the selection is replaced whatever the
            // result code. A Google Pay card marks Google Pay as selected and returns before
            // onPaymentCardsChanged. For example, a gift card plus a GOOGLE_PAY card sets the flag
            // and stops there.
            ACTIVITY_PAYMENT_METHODS_REQUEST -> {
                // expected after payment methods closed
                if (data != null
                    && data.hasExtra("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS")
                ) {
                    val appliedCards: ArrayList<PaymentCard>? =
                        data.getParcelableArrayListExtra<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS")
                    checkoutModel.setLocallyStoredPaymentCards(
                        data.getParcelableArrayListExtra<PaymentCard>("com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS")
                    )
                    addNewCard = data.getBooleanExtra("EXTRA_ADD_NEW_CC", false)
                    checkoutModel.clearSelectedPaymentCards()
                    // restore user selection
                    checkoutModel.setSelectedPaymentCards(
                        data.getParcelableArrayListExtra<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS")
                    )
                    checkoutPresenter.updateTipOptions(fragmentContext)

                    if (appliedCards != null && !appliedCards.isEmpty()) {
                        for (card in appliedCards) {
                            if (card.cardType != null && card.cardType == "GOOGLE_PAY") {
                                checkoutModel.setGooglePaySelected(true)
                                return
                            }
                        }
                    }
                    checkoutModel.setGooglePaySelected(false)
                    checkoutModel.onPaymentCardsChanged()
                    return
                }
                // Without the extra, result code 1009 shows the fetch-payments error modal, and
                // any other code does nothing.
                if (resultcode == 1009) {
                    val modal = ModalDialog(fragmentContext)

                    modal.showDialog(
                        true, null,
                        getString(R.string.checkout_fetch_payments_error_message),
                        getString(R.string.okay), null
                    )
                }
            }
            // Each contact field is copied back from the result and the contact info is then
            // saved. Email is the only setter that takes a callback.
            ACTIVITY_CHECKOUT_DRAWER_INFO_REQUEST -> {
                // expected after checkout drawer info screen closed
                if ((resultcode == Activity.RESULT_OK)
                    && (data != null)
                ) {
                    if (checkoutModel != null) {
                        checkoutModel.setFirstName(data.getStringExtra("EXTRA_FIRST_NAME"))
                        checkoutModel.setLastName(data.getStringExtra("EXTRA_LAST_NAME"))
                        checkoutModel.setEmail(data.getStringExtra("EXTRA_EMAIL"), CallbackListener(this, 1))
                        checkoutModel.setPhoneNumber(data.getStringExtra("EXTRA_PHONE_NUMBER"))
                        checkoutModel.setPhoneExtension(data.getStringExtra("EXTRA_EXTENSION"))
                        checkoutModel.saveContactInfo()
                    }
                }
            }
            // The chosen value is parsed as a double and converted with BigDecimal.valueOf, so
            // "5.5" becomes 5.5. Text that is not a number throws NumberFormatException.
            ACTIVITY_SMART_TIP_ADD_TIP_REQUEST -> {
                if ((resultcode == Activity.RESULT_OK)
                    && (data != null)
                ) {
                    val selectedValueString: String? =
                        data.getStringExtra("CHECKOUT_DRAWER_EDIT_OPTION")
                    if (selectedValueString != null) {
                        val selectedValue = BigDecimal.valueOf(selectedValueString.toDouble())
                        checkoutPresenter.selectTip(selectedValue)
                    }
                }
            }
            // Saved instructions are shown in gray. Otherwise the hint is shown in green.
            ACTIVITY_SPECIAL_INSTRUCTIONS_REQUEST -> if (resultcode == Activity.RESULT_OK) {
                if (checkoutModel.hasSpecialInstructions()) {
                    instructionsLayout.setCenterText(checkoutModel.specialInstructions)
                    instructionsLayout.setTheme(CheckoutItemLayout.CenterTextTheme.GRAY)
                } else {
                    instructionsLayout.setCenterText(getString(checkoutModel.instructionsHintRes()))
                    instructionsLayout.setTheme(CheckoutItemLayout.CenterTextTheme.GREEN)
                }
            }
            // A token with RESULT_OK is stored and the processing dialog shown. Any other outcome
            // clears the processing flag and hides the dialog.
            ACTIVITY_CAMPUS_CARD_REQUEST -> if ((resultcode == Activity.RESULT_OK)
                && (data != null) && data.hasExtra("EXTRA_CAMPUS_CARD_TOKEN")
            ) {
                val token: String? = data.getStringExtra("EXTRA_CAMPUS_CARD_TOKEN")
                checkoutModel.setCampusCardToken(token)
                showProcessingDialog()
            } else {
                checkoutModel.setProcessing(false)
                hideProcessingDialog()
            }

            else -> super.onActivityResult(requestcode, resultcode, data)
        }
    }

    /**
     * The applied amount is the cart total minus the gift card total. For example, 20.00 with 5.00
     * in gift cards applies 15.00. The card list, CVV views and tip options are then refreshed to
     * match.
     */
    fun applyCardAmount(paymentCard: PaymentCard) {
        val cartTotal = cartSummaryModel.cartModel.totalPrice
        paymentCard.amountApplied =
            cartTotal.subtract(CartCalculator.giftCardTotal(cartSummaryModel.cartModel))
        checkoutModel.addPaymentCard(paymentCard)

        refreshPaymentCards()
        updateCvvHint(false)
        updateCvvWarning()

        checkoutPresenter.updateTipOptions(fragmentContext)
    }

    /**
     * The add-payment prompt and the card list are mutually exclusive. If any selected card is
     * Google Pay, Google Pay is marked as selected, but nothing here ever clears that flag.
     */
    fun refreshPaymentCards() {
        val empty: Boolean = checkoutModel.selectedPaymentCards().isEmpty()
        addPaymentText.setVisibility(if (empty) View.VISIBLE else View.GONE)
        selectedPaymentsList.setVisibility(if (empty) View.GONE else View.VISIBLE)
        selectedPaymentsList.setFocusable(!empty)
        selectedPaymentsList.setClickable(!empty)

        checkoutModel.updatePaymentCards(checkoutModel.selectedPaymentCards())
        if (!empty) {
            for (card in checkoutModel.selectedPaymentCards()) {
                if (card.isGooglePay) {
                    if (!checkoutModel.isGooglePaySelected()) {
                        checkoutModel.setGooglePaySelected(true)
                        updatePlaceOrderButton()
                    }
                    updateSelectedPaymentsList()
                    updatePlaceOrderButton()
                    return
                }
            }
        }

        updateSelectedPaymentsList()
        updatePlaceOrderButton()
    }

    /**
     * Visibility is applied even when the fragment is detached. The hint and error use getString,
     * which needs the fragment attached, hence the isAdded check.
     */
    fun updateCvvHint(emptyData: Boolean) {
        cvvLayout.setVisibility(checkoutModel.cvvLayoutVisibility())
        if (!isAdded()) {
            return
        }

        val cvvHint = checkoutModel.cvvHint(emptyData)
        if (cvvHint != null) {
            cvvInputLayout.setHint(getString(cvvHint))
        } else {
            cvvInputLayout.setHint(null)
        }

        val cvvError = checkoutModel.cvvError()
        if (cvvError != null) {
            cvvInputLayout.setError(getString(cvvError))
        } else {
            cvvInputLayout.setError(null)
        }
    }

    fun updateCvvWarning() {
        cvvWarning.visibility = checkoutModel.cvvWarningVisibility()
    }

    /**
     * Both lists are copied before sorting, so the adapter's own order is untouched. Different
     * sizes or different sorted contents clear the CVV.
     */
    fun updateSelectedPaymentsList() {
        val oldCards = getCardAdapter().cards
        val newCards = getFilteredPaymentCards()
        // The entered CVV no longer applies once the shown cards change.
        if (oldCards.size != newCards.size
            || oldCards.toMutableList().sortedWith(CardComparator()) !=
            newCards.toMutableList().sortedWith(PaymentCardComparator())
        ) {
            clearCvvInput()
        }

        updateCvvHint(false)
        val adapter = getCardAdapter()
        val filteredCards = getFilteredPaymentCards()
        val adapterCards = adapter.cards
        adapterCards.clear()
        adapterCards.addAll(filteredCards)
        getCardAdapter().notifyDataSetChanged()

        // The list height is round(density × 40) pixels per row. For example, density 2.75 gives
        // 110 px per row, and 3 cards give 330 px.
        val listAdapter = getCardAdapter()
        val listView: View = selectedPaymentsList
        val count = listAdapter.count
        val height = Math.round(fragmentResources.displayMetrics.density * 40) * count
        val layoutParams = listView.layoutParams
        layoutParams.height = height
        listView.layoutParams = layoutParams
        listView.requestLayout()
    }

    /**
     * Drops cards with a null or zero applied amount, and the add-PayPal card while PayPal is
     * being added. After a removal the index steps back so the next card is not skipped. For
     * example, [A(0), B(10)] removes A and then checks B at index 0.
     */
    fun getFilteredPaymentCards(): ArrayList<PaymentCard> {
        val filteredPaymentCards =
            ArrayList<PaymentCard>(checkoutModel.selectedPaymentCards())
        var index = 0
        while (index < filteredPaymentCards.size) {
            val card: PaymentCard = filteredPaymentCards.get(index)
            // The PayPal state is refreshed before each card's isAddingPayPal check.
            checkoutModel.refreshPayPalState()
            if (card.amountApplied == null || card.amountApplied!!
                    .compareTo(BigDecimal.ZERO) == 0 || checkoutModel.isAddingPayPal() && card.isAddPayPal
            ) {
                filteredPaymentCards.removeAt(index)
                index--
            }
            index++
        }
        return filteredPaymentCards
    }

    fun updateZipcodeHint(emptyData: Boolean) {
        if (!isAdded()) {
            return
        }

        val zipcodeHint = checkoutModel.zipcodeHint(emptyData)
        if (zipcodeHint != null) {
            zipcodeInputLayout.setHint(getString(zipcodeHint))
        } else {
            zipcodeInputLayout.setHint(null)
        }

        val zipcodeErrorString = checkoutModel.zipcodeError()
        if (zipcodeErrorString != null) {
            zipcodeInputLayout.setError(getString(zipcodeErrorString))
        } else {
            // Turning errorEnabled off also removes the space reserved for the error line.
            zipcodeInputLayout.setError(null)
            zipcodeInputLayout.setErrorEnabled(false)
        }
    }

    /**
     * The zipcode row is shown only when the model requires a zipcode.
     */
    fun updateZipcodeWarning() {
        zipcodeLayout.setVisibility(if (checkoutModel.isZipcodeRequired()) View.VISIBLE else View.GONE)
    }

    /**
     * The enabled state only changes the look of the button. setEnabled(true) keeps it clickable,
     * so taps on an incomplete form reach placeOrderErrorListener instead of being ignored.
     */
    fun updatePlaceOrderButton() {
        if (hasValidPayment()
            && checkoutModel.hasContactInfo()
            && checkoutModel.hasRequiredInstructions()
        ) {
            placeOrderButton.setEnabledState(true)
            placeOrderButton.setOnClickListener(placeOrderListener)
        } else {
            placeOrderButton.setEnabledState(false)
            placeOrderButton.setOnClickListener(placeOrderErrorListener)
        }
        placeOrderButton.setEnabled(true)

        // A non-gift card with zero applied blocks the Google Pay view. Google Pay also needs to
        // be enabled, and payment must be required or a tip set. For example, an order with no
        // payment required and no tip keeps the place-order button.
        var shouldUpdateGooglePayView =
            (checkoutModel.isGooglePayReady() || checkoutModel.hasGooglePayCard())
        val creditCards: ArrayList<PaymentCard> = checkoutModel.selectedPaymentCards()
        for (card in creditCards) {
            if (!card.isGiftCard && card.amountApplied!!.compareTo(BigDecimal.ZERO) == 0) {
                shouldUpdateGooglePayView = false
            }
        }

        if (checkoutModel.isGooglePayEnabled() && shouldUpdateGooglePayView
            && (!checkoutModel.isPaymentNotRequired() || checkoutPresenter.hasTip())
        ) {
            placeOrderButton.setVisibility(View.GONE)
            googlePayLayout.visibility = View.VISIBLE
            googlePayLayout.setOnClickListener(googlePayClickListener)
        } else {
            placeOrderButton.setVisibility(View.VISIBLE)
            googlePayLayout.visibility = View.GONE
        }
    }

    /**
     * A null message falls back to the generic retry string.
     */
    fun showErrorMessage(defaultMessage: String?) {
        val message = defaultMessage ?: fragmentResources.getString(R.string.generic_error_with_retry)
        snackbarHelper.showText(getView(), fragmentResources, message, SnackbarStyle.DARK)
    }

    /**
     * Evaluated as (cards present and valid) or payment not required. An empty card list therefore
     * passes when no payment is required. A card that matches the predicate while PayPal is being
     * added makes the payment invalid.
     */
    fun hasValidPayment(): Boolean {
        val cards = checkoutModel.selectedPaymentCards()
        val validPayment =
            !(cards.stream().anyMatch(CardPredicate(5)) && checkoutModel.isAddingPayPal())
        return !cards.isEmpty() && validPayment || checkoutModel.isPaymentNotRequired()
    }

    /**
     * The modal's only action reopens payment methods with no flags set.
     */
    fun showInvalidVecError() {
        val modal = ModalDialog(fragmentContext)
        modal.setPrimaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                modal.dismiss()
                openPaymentMethods(false, false)
            }
        })
        modal.showDialog(
            true, getString(R.string.invalid_vec_title),
            getString(R.string.invalid_vec_message),
            getString(R.string.okay), null
        )
    }

    /**
     * With a time, a SlotDialog is filled piece by piece and offers to accept the slot or to save
     * the tip and pick another. Without a time, a modal sends the user to cafe confirmation, and
     * it dismisses only when navigation was not already under way.
     */
    fun showSlotAlternatives(newSlotTime: DateTime?) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val errorDialog = SlotDialog(fragmentContext)
        if (newSlotTime != null) {
            val newSlotTimeAvailable =
                dateFormatter.formatOrderFulfillmentDetails(newSlotTime)
            val acceptListener = object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    checkoutModel.setFulfillmentTime(newSlotTime)
                    val slot = Slot(newSlotTime)
                    checkoutModel.selectSlot(slot)
                    showProcessingDialog()
                    errorDialog.dismiss()
                }
            }
            // Each listener is stored on the dialog and also attached to its view. The blocks
            // below reattach the stored listener when they set the text.
            errorDialog.acceptListener = acceptListener
            val acceptButton = errorDialog.acceptButton
            acceptButton.setOnClickListener(acceptListener)
            val chooseAnotherListener = object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    if (!navigating) {
                        saveCheckoutState()
                        navigating = true
                        openConfirmCafe(checkoutModel.currentOrderType())
                    }
                    errorDialog.dismiss()
                }
            }
            errorDialog.chooseAnotherListener = chooseAnotherListener
            val chooseAnotherText = errorDialog.chooseAnotherText
            chooseAnotherText.setOnClickListener(chooseAnotherListener)

            val title = getString(R.string.slot_unavailability_message_title)
            val bodyStart = getString(R.string.slot_unavailability_message_body_1)
            val orderReadyAt = getString(R.string.slot_unavailability_message_order_ready_at)
            val bodyEnd = getString(R.string.slot_unavailability_message_body_2)
            val acceptText = getString(R.string.slot_unavailability_message_accept_new_time)
            val chooseAnotherTime = getString(R.string.slot_unavailability_message_choose_another_time)
            if (title != null) {
                val titleView = errorDialog.titleText
                titleView.setText(title)
                titleView.setContentDescription(title)
                titleView.setLetterSpacing(-0.025f)
                titleView.setVisibility(View.VISIBLE)
            }
            if (bodyStart != null) {
                val bodyStartView = errorDialog.bodyText
                bodyStartView.setText(bodyStart)
                bodyStartView.setContentDescription(bodyStart)
                bodyStartView.setVisibility(View.VISIBLE)
            }
            if (orderReadyAt != null) {
                val orderReadyAtView = errorDialog.readyAtText
                orderReadyAtView.setText(orderReadyAt)
                orderReadyAtView.setContentDescription(orderReadyAt)
                orderReadyAtView.setVisibility(View.VISIBLE)
            }
            if (newSlotTimeAvailable != null) {
                val slotTimeView = errorDialog.slotTimeText
                slotTimeView.setText(newSlotTimeAvailable)
                slotTimeView.setContentDescription(newSlotTimeAvailable)
                slotTimeView.setVisibility(View.VISIBLE)
            }
            if (bodyEnd != null) {
                val bodyEndView = errorDialog.footerText
                bodyEndView.setText(bodyEnd)
                bodyEndView.setContentDescription(bodyEnd)
                bodyEndView.setVisibility(View.VISIBLE)
            }
            if (acceptText != null) {
                acceptButton.setText(acceptText)
                acceptButton.setContentDescription(acceptText)
                acceptButton.setVisibility(View.VISIBLE)
                acceptButton.setOnClickListener(errorDialog.acceptListener)
            }
            if (chooseAnotherTime != null) {
                chooseAnotherText.setText(chooseAnotherTime)
                chooseAnotherText.setContentDescription(chooseAnotherTime)
                chooseAnotherText.underline()
                chooseAnotherText.setVisibility(View.VISIBLE)
                chooseAnotherText.setOnClickListener(errorDialog.chooseAnotherListener)
            }
            // A dialog that is already showing is dismissed before show, so it is redisplayed with
            // the new contents.
            if (errorDialog.isShowing()) {
                errorDialog.dismiss()
            }
            errorDialog.show()
            return
        }

        val modal = ModalDialog(fragmentContext)

        modal.setPrimaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (!navigating) {
                    navigating = true
                    openConfirmCafe(checkoutModel.currentOrderType())
                    modal.dismiss()
                }
            }
        })
        modal.showDialog(
            true, getString(R.string.slot_unavailability_fulfullment_time_unavailable),
            getString(R.string.slot_unavailability_please_select_a_new_time),
            getString(R.string.okay), null
        )
    }

    /**
     * With a time, the message shows the time and date formatted separately, and the actions match
     * those of showSlotUnavailable. Without a time, the primary action opens cafe confirmation
     * without setting navigating.
     */
    fun showCoffeeTotesUnavailable(newSlotTime: DateTime?) {
        hideProcessingDialog()
        if (!isVisible) {
            return
        }

        val modal = ModalDialog(fragmentContext)
        if (newSlotTime != null) {
            val newTime = dateFormatter.getFormattedFulfillmentTime(newSlotTime)
            val newDate = dateFormatter.getFormattedFulfillmentDate(newSlotTime)

            modal.setPrimaryClickListener(object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    checkoutModel.setFulfillmentTime(newSlotTime)
                    val slot = Slot(newSlotTime)
                    checkoutModel.selectSlot(slot)
                    showProcessingDialog()
                    modal.dismiss()
                }
            })
            modal.setSecondaryClickListener(object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    if (!navigating) {
                        saveCheckoutState()
                        navigating = true
                        openConfirmCafe(checkoutModel.currentOrderType())
                    }
                    modal.dismiss()
                }
            })
            modal.showDialog(
                true,
                getString(R.string.coffee_totes_slot_unavailalbe_title),
                getString(R.string.coffee_totes_slot_unavailable_message, newTime, newDate),
                getString(R.string.slot_unavailability_message_accept_new_time),
                getString(R.string.slot_unavailability_message_choose_another_time)
            )
        } else {
            modal.setPrimaryClickListener(object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    if (!navigating) {
                        openConfirmCafe(checkoutModel.currentOrderType())
                        modal.dismiss()
                    }
                }
            })
            modal.showDialog(
                true, getString(R.string.slot_unavailability_fulfullment_time_unavailable),
                getString(R.string.slot_unavailability_please_select_a_new_time),
                "Okay", null
            )
        }
    }

    /**
     * Passes the current tip, total, selected cards and locally stored cards to payment methods.
     * The screen's answer comes back under ACTIVITY_PAYMENT_METHODS_REQUEST.
     */
    fun openPaymentMethods(isEditLocallyStoredCc: Boolean, addPayPal: Boolean) {
        val intent = Intent(getActivity(), PaymentMethodsActivity::class.java)
        intent.putExtra("PAYMENT_METHODS_STATE", PaymentMethodsState.SELECTION)
        intent.putExtra("EXTRA_EDIT_LOCALLY_STORED_CC", isEditLocallyStoredCc)
        // The second parameter is sent as EXTRA_ADD_NEW_CC, the key the result handler reads back
        // into addNewCard.
        intent.putExtra("EXTRA_ADD_NEW_CC", addPayPal)
        intent.putExtra("EXTRA_TIP_VALUE", checkoutPresenter.tipState.tipAmount)
        intent.putExtra("EXTRA_TOTAL_VALUE", checkoutModel.totalValue())
        intent.putParcelableArrayListExtra(
            "com.telneto.bread.extra.SELECTED_PAYMENT_CARDS",
            checkoutModel.selectedPaymentCards()
        )
        intent.putParcelableArrayListExtra(
            "com.telneto.bread.extra.LOCALLY_STORED_PAYMENT_CARDS",
            checkoutModel.locallyStoredPaymentCards()
        )
        startActivityForResult(intent, ACTIVITY_PAYMENT_METHODS_REQUEST)
    }

    /**
     * A service error removes only the gift card items from the cart. A validation error clears
     * the whole cart and restarts at home with the task cleared.
     */
    fun showGiftCardError(isServiceError: Boolean) {
        hideProcessingDialog()
        val modal = ModalDialog(fragmentContext)
        val errorDescription: String =
            getString(if (isServiceError) R.string.gift_cards_unavailable else R.string.gift_card_validation_error)
        modal.setPrimaryClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (isServiceError) {
                    cartModel.removeItems(CartCalculator.giftCardItems(cartModel), ActionCallback(null, 28)::invoke)
                } else {
                    cartModel.clearCart()
                    val intent = Intent(getActivity(), HomeActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
                modal.dismiss()
            }
        })
        modal.showDialog(
            true, getString(R.string.were_sorry),
            errorDescription, getString(R.string.okay), null
        )
    }

    /**
     * Acts only when a gift card catalog is loaded. When it is not, nothing happens and the
     * processing dialog is left as it was.
     */
    fun showMaxAmountError() {
        val giftCardConfigModel = giftCardConfig.catalog

        if (giftCardConfigModel != null) {
            hideProcessingDialog()
            val modal = ModalDialog(fragmentContext)
            modal.setPrimaryClickListener(object : ClickListener() {
                override fun onSingleClick(view: View?) {
                    modal.dismiss()
                }
            })
            modal.showDialog(
                true, getString(R.string.invalid_amount),
                getString(
                    R.string.invalid_amount_message,
                    "\$" + giftCardConfigModel.maxOrderAmount
                ),
                getString(R.string.okay), null
            )
        }
    }

    /**
     * Implemented by whoever needs to hear that the sheet closed. It is called from onDismiss.
     */
    interface OnDismissListener {
        fun onDismissed()
    }

    /**
     * Request codes used to route child-screen results in onActivityResult. They must stay
     * distinct from each other and from 77.
     */
    companion object {
        private const val ACTIVITY_PAYMENT_METHODS_REQUEST: Int = 1006
        private const val ACTIVITY_CHECKOUT_DRAWER_INFO_REQUEST: Int = 1007
        private const val ACTIVITY_SMART_TIP_ADD_TIP_REQUEST: Int = 1008
        private const val ACTIVITY_SPECIAL_INSTRUCTIONS_REQUEST: Int = 1011
        private const val ACTIVITY_GOOGLEPAY: Int = 1012
        private const val ACTIVITY_CAMPUS_CARD_REQUEST: Int = 2133
    }
}
