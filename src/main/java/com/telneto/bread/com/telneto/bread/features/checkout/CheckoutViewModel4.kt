/*
 * Builds one checkout drawer UI state by combining five row flows from sub-managers that all share
 * one NavigationManager, then adding an order summary built from the injected
 * SubscriptionPriceLabels. The summary is rebuilt inside the combine transform on each emission,
 * reading cart, savings, subscription and tip data directly rather than observing them. The result
 * is shared through stateIn on viewModelScope. As a lifecycle observer, the class hands the owner
 * to the CheckoutController on create and refreshes contact and special-instruction data on each
 * resume.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import analytics2.CheckoutAnalytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.utils.getSubTotalBeforeSavings
import app.cart.utils.hasTip
import app.cart.utils.getTip
import app.cart.ui.Charge
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.ModalDataAction as CheckoutDrawerTooltipAction
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel as ContactsRowManager
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.DiscountFee
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.cart.CartSavings
import app.discounts.DiscountActionDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.text.style.LocaleListHolder
import app.cart.pricing.SubscriptionPriceLabels
import androidx.compose.ui.text.AnnotatedString.Builder as DecoratedTextBuilder
import app.ui.typography.ColorParser
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import javax.inject.Inject

class CheckoutViewModel4 : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * This single manager, tied to viewModelScope, is passed to all five row managers below, so
     * they share its navigation.
     */
    val composablesManager = NavigationManager(viewModelScope)

    val drawerManager = ContactsRowManager(composablesManager)
    val promoManager = SpecialInstructionsViewModel(composablesManager)
    val orderSummaryManager = TipOptionsViewModel(viewModelScope, composablesManager)
    val checkoutStateHolder = CheckoutController(viewModelScope, composablesManager)
    val checkoutState = CheckoutViewModel3(viewModelScope, composablesManager)

    @Inject
    lateinit var checkoutAnalytics: CheckoutAnalytics

    /**
     * Injection must stay above uiState, because initializers run in declaration order: uiState's
     * initial value reads checkoutAnalytics, and its transform reads summaryComponent.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    @Inject
    lateinit var summaryComponent: SubscriptionPriceLabels

    /**
     * combine emits only after each of the five flows has emitted once, then reruns on any new
     * value. Cart and price data read inside the transform are not observed, so their changes
     * appear only with the next flow emission. Until the first emission the state has an empty
     * summary, and WhileSubscribed keeps collecting for five seconds after the last subscriber
     * leaves.
     */
    val uiState: StateFlow<CheckoutDrawerState> =
        combine(
            checkoutState.state,
            drawerManager.uiStateFlow,
            promoManager.specialInstructionsFlow,
            orderSummaryManager.tipOptions,
            checkoutStateHolder.state
        ) { paymentsRow, contactsRow, SpecialInstructions,tippingStateFlow ,orderSubmitButtonState ->

            val disclaimerContent = checkoutStateHolder.buildDisclaimers()

            // Each service charge becomes one Charge line, and all of them share the id
            // service_charge; entries of other types are dropped by the filter.
            val serviceChargesLines = summaryComponent.cartModel.serviceCharges.filterIsInstance<Cart.ServiceCharge>().map { serviceCharge ->
                val hasTooltip = !serviceCharge.feeDescription.isNullOrBlank()
                // A modal with the fee summary as title, the description as markdown and a close
                // button is attached only when the description is not null or blank.
                val tooltip =
                    if (hasTooltip) {
                        CheckoutDrawerTooltipAction(
                            ModalData(
                                title = StringResource(serviceCharge.feeSummary),
                                description = MarkdownText2(StringResource(serviceCharge.feeDescription)),
                                acceptButton = Action(
                                    label = StringResource(R.string.close)
                                )
                            ),
                            3
                        )
                    } else {
                        null
                    }

                // Null prices count as zero so they can be compared. A fee counts as reduced only
                // when the after price is strictly lower, e.g. 2.00 against 3.00; 3.00 against
                // 3.00 gives no strike-through text.
                val totalPriceAfterSavings = serviceCharge.totalPriceAfterSavings ?: ZERO
                val totalPriceBeforeSavings = serviceCharge.totalPriceBeforeSavings ?: ZERO
                val feeWithPriceChange = serviceCharge
                    .takeIf { totalPriceAfterSavings < totalPriceBeforeSavings }

                // Stays null unless the fee has a price change and a non-null feeSummary.
                var adaMessage: StringResource? = null

                val decoratedAmount = feeWithPriceChange?.let {
                    val originalPrice = summaryComponent.moneyFormatter.formatWithDollar(it.totalPriceBeforeSavings)
                    val finalPrice = summaryComponent.moneyFormatter.formatWithDollar(it.totalPriceAfterSavings)

                    val feeName = feeWithPriceChange.feeSummary

                    // The string resource receives the fee name twice, once with the original
                    // price and once with the final price, in that argument order.
                    adaMessage = feeName?.let {
                        StringResource(
                            R.string.service_fee_ada_text,
                            it,
                            originalPrice,
                            it,
                            finalPrice
                        )
                    }

                    // Discounted price first, then the original price
                    val builder = DecoratedTextBuilder(null)
                    i_2.J(builder, finalPrice, ColorParser.discountedPriceColor, LocaleListHolder.discountedPriceStyle)
                    builder.append(" ")
                    i_2.J(builder, originalPrice, ColorParser.originalPriceColor, LocaleListHolder.originalPriceStyle)
                    builder.toAnnotatedString()
                }

                Charge(
                    label = StringResource(serviceCharge.feeSummary),
                    amount = StringResource(summaryComponent.moneyFormatter.formatWithDollar(serviceCharge.amount)),
                    onClickTooltip = tooltip,
                    id = "service_charge",
                    strikeThroughAmount = decoratedAmount,
                    adaText = adaMessage,
                    displayLocation = serviceCharge.displayLocation
                )

            }
            // Charges whose displayLocation is anything but AFTER_TAX, including null, are listed
            // before taxes, and the rest after taxes.
            val (displayLocationBeforeTax, displayLocationAfterTax) = serviceChargesLines.partition { it.displayLocation != Cart.DisplayLocation.AFTER_TAX }
            // Lines are added in display order: subtotal, before-tax charges, discounts, tip,
            // taxes, after-tax charges, donations, total.
            val orderSummaryItems = mutableListOf<Charge>()
            // With no cart the subtotal falls back to zero. When subtotal savings are enabled, the
            // pre-savings subtotal is shown and the savings are itemised under discounts.
            val subTotal = summaryComponent.cartModel.cart?.cartSummary?.subTotal ?: ZERO
            val subTotalBeforeSavings = when (summaryComponent.subtotalSavingsEnabled) {
                true -> getSubTotalBeforeSavings(summaryComponent.cartModel)
                else -> subTotal
            }

            orderSummaryItems.add(
                summaryComponent.buildPriceLine(
                    label =R.string.subtotal, value =subTotalBeforeSavings, id ="subtotal")
            )
            orderSummaryItems.addAll(displayLocationBeforeTax)
            // discountFees feeds the discounts tooltip and totalDiscounts feeds its amount; every
            // branch below adds to both together.
            val discountFees: MutableList<DiscountFee> = mutableListOf()
            var totalDiscounts: BigDecimal = ZERO
            when {
                summaryComponent.subtotalSavingsEnabled -> {
                    // Each CartSavings entry reads a null amount as zero and is labelled by
                    // savingsDisplay or else savingsCode. It joins the list and the total only
                    // when the g_2.T check on its amount passes.
                    summaryComponent.cartModel.savings.filterIsInstance<CartSavings>().forEach {
                        val amount = it.amount ?: ZERO
                        if (g_2.T(amount)) {
                            discountFees.add(
                                DiscountFee(
                                    discount = StringResource(
                                        it.savingsDisplay ?: it.savingsCode
                                    ),
                                    price = summaryComponent.negativePriceText(amount)
                                )
                            )

                            totalDiscounts = totalDiscounts.add(amount)
                        }
                    }
                }
                else -> {
                    // Without subtotal savings, up to two entries are built: a subscription reward
                    // line and a rewards line for the rest of the cart discounts.
                    val isSubscriptionFlowActive = summaryComponent.subscriptionsModel.isSubscriptionFlowActive()
                    val subscriberPricingHelper = summaryComponent.subscriberPricingHelper
                    when {
                        isSubscriptionFlowActive
                                && subscriberPricingHelper.isRewardApplied() -> {
                            // Null subscription savings count as zero, and the label comes from
                            // the program branding text, which may be null.
                            val value =
                                subscriberPricingHelper.getSubscriptionSavings() ?: ZERO
                            val branding =
                                summaryComponent.subscriptionsModel.subscriptionProgram()?.content?.acquisition?.branding
                            discountFees.add(
                                DiscountFee(
                                    discount = StringResource(branding?.savingsLineItemText),
                                    price = summaryComponent.negativePriceText(value)
                                )
                            )
                            totalDiscounts = totalDiscounts.add(value)
                        }
                    }

                    // The rewards amount is the cart's total discounts minus the subscription
                    // share, e.g. 5.00 minus 2.00 gives 3.00. Unlike the reward line above, the
                    // subtracted share also requires isSubscriptionPricingActive; otherwise
                    // nothing is subtracted.
                    val totalSavingsBeforeOffers: BigDecimal =
                        summaryComponent.cartModel.cart?.getTotalDiscounts() ?: ZERO

                    val subscriptionSavings: BigDecimal = summaryComponent
                        .subscriberPricingHelper
                        .takeIf {
                            it.isSubscriptionPricingActive() &&
                                    it.subscriptionsModel.isSubscriptionFlowActive() &&
                                    it.isRewardApplied()
                        }
                        ?.getSubscriptionSavings()
                        ?: ZERO

                    val totalPointsSavings: BigDecimal = (totalSavingsBeforeOffers.subtract(
                        subscriptionSavings
                    ))

                    // Only a positive remainder produces a rewards line; zero or a negative
                    // remainder yields null.
                    val pointsLineItem = when {
                        totalPointsSavings > ZERO -> DiscountFee(
                            discount = StringResource(R.string.rewards),
                            price = StringResource(
                                R.string.negative_price,
                                summaryComponent.moneyFormatter.formatWithDollar(totalPointsSavings)
                            )
                        )
                        else -> null
                    }

                    pointsLineItem?.let {
                        if (g_2.T(totalPointsSavings)) {
                            discountFees.add(pointsLineItem)
                            totalDiscounts = totalDiscounts.add(totalPointsSavings)
                        }
                    }
                }
            }

            // The discounts row is left out only when the total is exactly zero. Its tooltip gives
            // the dispatcher a copy of discountFees made when the tooltip is clicked.
            val discounts: Charge? = when (totalDiscounts.signum()) {
                0 -> null
                else -> Charge(
                    label = StringResource(R.string.discounts),
                    amount = summaryComponent.negativePriceText(totalDiscounts),
                    onClickTooltip = { DiscountActionDispatcher(7, ArrayList(discountFees)).invoke() },
                    id = "discounts"
                )
            }

            if (discounts != null) {
                orderSummaryItems.add(discounts)
            }

            // A tip line is added only when the cart has a tip; without one there is no line at
            // all rather than a zero line.
            when (summaryComponent.cartModel.hasTip()) {
                true -> {
                    val tipAmount = getTip(summaryComponent.cartModel)
                    orderSummaryItems.add(summaryComponent.buildPriceLine(
                        label = R.string.tip , value =tipAmount, id ="tip"
                    ))
                }
                false -> {
                    /* nothing */
                }
            }

            // A taxes line is added on every rebuild, and after-tax charges follow it.
            orderSummaryItems.add(
                summaryComponent.buildPriceLine(
                    label = R.string.taxes, value = summaryComponent.cartModel.tax, id = "taxes"
                )
            )

            orderSummaryItems.addAll(displayLocationAfterTax)

            // map is used only for its side effect. Each donation adds its own line with id
            // donation, a null amount becomes zero, and a null cart or donations list adds
            // nothing.
            summaryComponent.cartModel.cart?.donations?.map {
                val donationAmount = it.amount ?: ZERO
                orderSummaryItems.add(
                    summaryComponent.buildPriceLine(
                        label = R.string.donation,
                        value = donationAmount,
                        id = "donation"
                    )
                )
            }

            val totalPrice = summaryComponent.cartModel.totalPrice

            orderSummaryItems.add(
                summaryComponent.buildPriceLine(
                    label = R.string.total, value = totalPrice, id = "total"
                )
            )

            // Row states come straight from the combined flows, and disclaimers are rebuilt from
            // checkoutStateHolder on each emission. The summary is copied to a read-only list.
            CheckoutDrawerState(
                paymentsRowState = paymentsRow,
                contactsRowState = contactsRow,
                instructionsRowState = SpecialInstructions,
                tippingRowState= tippingStateFlow,
                disclaimers = disclaimerContent,
                orderSubmitButtonState = orderSubmitButtonState,
                orderSummaryCharges = orderSummaryItems.toList()
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = CheckoutDrawerState(
                orderSubmitButtonState = OrderSubmitButtonState(),
                trackCheckoutDrawerView = checkoutAnalytics::trackCheckoutDrawerView,
                orderSummaryCharges = listOf()
            )
        )

    /**
     * Events come from the controller's viewModel, not from this class.
     */
    val uiEvents = checkoutStateHolder.viewModel.events

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The controller holds an owner only after onCreate has run.
        checkoutStateHolder.lifecycleOwner = owner
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Contact and special-instruction data are refreshed on every resume, such as after
        // returning from another screen.
        drawerManager.updateContactState()
        promoManager.syncSpecialInstructions()
    }
}
