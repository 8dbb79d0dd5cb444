/*
 * Turns the cart held by the order cart manager into a CheckoutSummary of charge rows,
 * disclaimers, promo and checkout actions, a savings icon, and subscriber and points messaging.
 * Collaborators are pulled by hand from the application component in init, so the mapper works
 * only once that component exists. Each buildCartSummary call reads current cart, config, cafe,
 * subscription and account state and builds a fresh summary; nothing is cached between calls.
 * Service charges are mapped first and split into rows placed before and after taxes. The
 * subtotal-savings switch, read once at construction, decides whether savings appear as one
 * rewards row or as one row per positive savings entry.
 */
package app.cart2

import android.net.Uri
import analytics2.CartAnalytics
import analytics2.PointsAnalytics
import app.auth2.AuthManager
import app.availability.CartAvailabilityManager
import app.cart.ui.Charge
import app.cart.ui.CheckoutSummary
import app.cart.ui.SubscriberPricingData
import app.cart.upsell.TargetFeatureFlags
import app.cart.utils.CartHelper
import di.CartAvailabilityManagerFactory as AppComponentFactory
import app.di2.DaggerAppComponent
import app.text.style.PriceDecoration
import app.ui.typography.ColorParser
import com.adobe.marketing.mobile.internal.util.appendDecoratedText
import com.adobe.marketing.mobile.internal.util.isPositive
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.LegalDisclaimers
import com.telneto.bread.common.models.cart.CartSavings
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.cart.CartEmptyState
import com.telneto.bread.features.cart.CartEventReference
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.SubtotalSavingsArrayEnabler
import com.telneto.bread.network.utils.pointsContent
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.ModalDataAction
import java.math.BigDecimal
import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString.Builder as DescriptionBuilder
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Maps the current cart state into a [CheckoutSummary] for display.
 *
 * Dependencies are resolved from the application component during initialization.
 */
class CartSummaryMapper(
    onCartEvent: CartEventReference
) {

    /**
     * Called by the subscriber-pricing click lambda built in buildCartSummary with
     * CartEmptyState.Instance, so it must outlive that call.
     */
    val cartEventListener = onCartEvent

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Supplies subscription pricing state: whether pricing is active, whether the reward is
     * applied, and the savings amount used by the savings row, the rewards subtraction and the
     * subscriber text.
     */
    @Inject
    lateinit var subscriberPricingHelper: CartOfferPricing

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    /**
     * Formats monetary values. Created directly in the init block.
     */
    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var sessionStore: CartAnalytics

    @Inject
    lateinit var analyticsTracker: CartAvailabilityManager

    @Inject
    lateinit var cartSummaryModel: CartSummaryViewModel

    @Inject
    lateinit var targetServiceModel: TargetFeatureFlags

    @Inject
    lateinit var cartConfigProvider: PointsAnalytics

    /**
     * Set in the callback registered in init; true only when subscription pricing is active, no
     * subscription flow is running, and both an upsell card and a highest program option exist.
     */
    var updatePending = false

    /**
     * Cached flag indicating whether subtotal savings display is enabled.
     */
    val subtotalSavingsEnabled:Boolean

    /**
     * Every lateinit field is assigned before the callback registration below, because that
     * callback reads subscriberPricingHelper and subscriptionsModel.
     */
    init {
        // The cast throws ClassCastException if the app component is any other implementation.
        val component = TelnetoApp.appComponent as DaggerAppComponent

        imageLoader = component.cardAnalytics.get()
        cartModel = component.cartModel.get()
        currentCafeModel = component.cartUiModel.get()
        globalConfigModel = component.globalConfigModel.get()
        subscriberPricingHelper = component.createCartModelFromChain()
        subscriptionsModel = component.subscriptionsModel.get()
        moneyFormatter = PriceFormatter()
        telnetoAccountManager = component.telnetoAccountManager.get()
        sessionStore = component.createFlagsUseCase()
        analyticsTracker = AppComponentFactory.create(component.injectorHolder)
        cartSummaryModel = component.cartSummaryProvider.get()
        targetServiceModel = component.targetServiceProvider.get()
        cartConfigProvider = component.createHomeAnalytics()

        targetServiceModel.withSubscriptionWebview {
            updatePending = subscriberPricingHelper.isSubscriptionPricingActive()
                    && !subscriptionsModel.isSubscriptionFlowActive()
                    && subscriptionsModel.upsellCard != null
                    && subscriptionsModel.highestProgramOption != null
        }

        // Read once here, so later changes to the enabler do not affect summaries built by this
        // instance.
        subtotalSavingsEnabled = SubtotalSavingsArrayEnabler().isEnabled
    }

    /**
     * Formats the subscriber savings as a price string, zero when there are none.
     */
    val formattedSubscriberSavings: String
        get() = moneyFormatter.formatWithDollar(
            subscriberPricingHelper.getSubscriptionSavings()
        )

    /**
     * Creates a charge row for subscriber savings.
     *
     * @return charge row for subscriber savings, or null if not a subscription order
     */
    val torsaDexSavingsRow: Charge?
        get() = if (
            subscriptionsModel.isSubscriptionFlowActive() &&
            subscriberPricingHelper.isRewardApplied()
        ) Charge(
            label = StringResource(subscriptionsModel.getSubscriptionProgram()?.content?.acquisition?.branding?.savingsLineItemText),
            amount = StringResource (
                    R.string.negative_price,
                    formattedSubscriberSavings
                ),
            id = "sip_club_savings"
        )else null

    /**
     * Builds the complete cart summary with charges, disclaimers, savings, and action buttons.
     *
     * @return fully configured checkout summary
     */
    fun buildCartSummary(): CheckoutSummary {
        // Each service charge becomes one row; partition returns first the rows whose
        // displayLocation is not AFTER_TAX, added after the subtotal, and second the AFTER_TAX
        // rows, added after taxes. The cast throws if serviceCharges is not a List.
        val (serviceFeeTooltips, serviceFeeTooltipsAfterSavings) = (cartModel.serviceCharges as List<Cart.ServiceCharge>).map { serviceCharge ->
            val hasDescription = !serviceCharge.feeDescription.isNullOrBlank()

            val description = StringResource(serviceCharge.feeSummary)
            val title = StringResource(serviceCharge.feeDescription)

            val modalData = ModalData(
                title = description,
                description = MarkdownText(title),
                acceptButton = Action(label = StringResource(R.string.close))
            )
            // A tooltip is attached only when feeDescription has non-blank text; the modal shows
            // feeSummary as its title and feeDescription as its markdown body.
            val info: ModalDataAction? = if (hasDescription) {
                ModalDataAction(modalData, 0)
            } else {
                null
            }

            // Missing totals count as zero for the comparison; e.g. after 1.99 and before 2.99
            // marks the fee as discounted, while equal totals or a missing before total do not.
            val totalPriceAfter = serviceCharge.totalPriceAfterSavings ?: BigDecimal.ZERO
            val totalPriceBefore = serviceCharge.totalPriceBeforeSavings ?: BigDecimal.ZERO
            val hasBeenDiscounted = totalPriceAfter < totalPriceBefore
            // Non-null only for a discounted fee; it selects the branch that builds the two-price
            // text and the accessibility text.
            val serviceChargeFeeAfter = if(hasBeenDiscounted) serviceCharge else null

            val strikeThroughPrice: PriceText?
            val adaText: StringResource?

            if (serviceChargeFeeAfter != null) {
                val beforeSavingsPrice =
                    moneyFormatter.formatWithDollar(serviceChargeFeeAfter.totalPriceBeforeSavings)

                val afterSavingsPrice =
                    moneyFormatter.formatWithDollar(serviceChargeFeeAfter.totalPriceAfterSavings)

                // After-savings price followed by the struck-through original price
                val priceBuilder = DescriptionBuilder(null)
                // The after-savings price comes first in its own color and style, then a space,
                // then the before-savings price in its style, e.g. "$1.99 $2.99".
                priceBuilder.appendDecoratedText(afterSavingsPrice, ColorParser.afterSavingsColor, PriceDecoration.afterSavingsStyle)
                priceBuilder.append(" ")
                priceBuilder.appendDecoratedText(beforeSavingsPrice, ColorParser.beforeSavingsColor, PriceDecoration.beforeSavingsStyle)
                strikeThroughPrice = priceBuilder.build()

                val feeSummary = serviceCharge.feeSummary
                // Accessibility text is built only when the fee has a summary; the resource
                // receives the summary and before price, then the summary and after price, in that
                // order.
                adaText = if (feeSummary != null) {
                    StringResource(
                        R.string.service_fee_ada_text,
                        feeSummary, beforeSavingsPrice,
                        feeSummary, afterSavingsPrice
                    )
                } else {
                    null
                }
            } else {
                strikeThroughPrice = null
                adaText = null
            }

            // The amount column shows the charge's current amount; the before and after pair
            // appears only through strikeThroughAmount. displayLocation is kept so the partition
            // can split the rows.
            val mappedCharge = Charge(
                label = StringResource(serviceCharge.feeSummary),
                amount = StringResource(moneyFormatter.formatWithDollar(serviceCharge.amount)),
                onClickTooltip = info,
                id = "service_charge",
                adaText = adaText,
                strikeThroughAmount = strikeThroughPrice,
                displayLocation = serviceCharge.displayLocation
            )
            mappedCharge
        }.partition {
            it.displayLocation != Cart.DisplayLocation.AFTER_TAX
        }

        // Rows are appended in display order: subtotal, pre-tax fees, savings or rewards, tip,
        // taxes, after-tax fees, donations.
        val chargeRows: MutableList<Charge> = mutableListOf()

        val cart = cartModel.cart

        val subtotalEnabled = subtotalSavingsEnabled

        // With subtotal savings enabled, the subtotal is shown before savings.
        val subTotal = if(subtotalEnabled){
            CartHelper.getSubTotalBeforeSavings(cartModel)
        }else{
            // A missing cart or summary yields a zero subtotal.
            cart?.cartSummary?.subTotal ?: BigDecimal.ZERO
        }

        chargeRows += Charge(
            label = StringResource(R.string.subtotal),
            amount = StringResource(moneyFormatter.formatWithDollar(subTotal)),
            id = "subtotal"
        )

        chargeRows += serviceFeeTooltips

        // Without subtotal savings, subscriber savings get their own row and the rest of the cart
        // discount becomes a single rewards row.
        if (!subtotalEnabled) {
            chargeRows += listOfNotNull(torsaDexSavingsRow)

            val rewardsAmount = cart?.cartSummary?.discount ?: BigDecimal.ZERO

            // Subscriber savings are subtracted only when pricing is active, the subscription flow
            // is active and the reward is applied; otherwise the whole discount counts as rewards.
            val subscriberSavings = if (
                subscriberPricingHelper.isSubscriptionPricingActive() &&
                subscriberPricingHelper.subscriptionsModel.isSubscriptionFlowActive() &&
                subscriberPricingHelper.isRewardApplied() == true
            ) subscriberPricingHelper.getSubscriptionSavings()
            else null

            // Removing subscriber savings keeps them from being counted twice; e.g. discount 5.00
            // with subscriber savings 2.00 gives a 3.00 rewards row, while 2.00 and 2.00 gives
            // zero and no row.
            val savingRewardsValue = rewardsAmount.subtract(subscriberSavings ?: BigDecimal.ZERO)
            val rewards: Charge? = if (savingRewardsValue > BigDecimal.ZERO) {
                Charge(
                    label = StringResource(R.string.rewards),
                    amount = StringResource(
                        R.string.negative_price,
                        moneyFormatter.formatWithDollar(
                            savingRewardsValue
                        )
                    ),
                    id = "rewards"
                )
            } else null
            chargeRows += listOfNotNull(rewards)
        } else {
            // With subtotal savings, each positive savings entry becomes its own negative-price
            // row; zero or negative amounts are dropped. The cast throws if savings is not a List.
            val allSavings = (cartModel.savings as List<CartSavings>).filter { it.amount.isPositive()}
            val savingsResult = allSavings.map { savings: CartSavings ->
                val code = StringResource(savings.savingsDisplay ?: savings.savingsCode)

                Charge(
                    label = code,
                    amount = StringResource(
                        R.string.negative_price,
                        moneyFormatter.formatWithDollar(savings.amount)
                    ),
                    id = "savings",
                    asyncImageData = savings.savingsIconImageKey?.let {
                        // An icon is attached only when an image key exists; its URI is the
                        // loader's side-icon base followed by the key and ".png", e.g. key "promo"
                        // gives base plus "promo.png".
                        AsyncImageData(
                            uri = Uri.parse(
                                "${imageLoader.sideIconUri}${it}.png"
                            ),
                            contentDescription = ""
                        )
                    }
                )
            }

            chargeRows += savingsResult
        }

        // The tip row appears only when CartHelper reports a tip.
        if (CartHelper.hasTip(cartModel)) {
            chargeRows += Charge(
                label = StringResource(R.string.tip),
                amount = StringResource(moneyFormatter.formatWithDollar(CartHelper.getTip(cartModel))),
                id = "tip"
            )
        }

        chargeRows += Charge(
            label = StringResource(R.string.taxes),
            amount = StringResource(moneyFormatter.formatWithDollar(cartModel.tax)),
            id = "taxes"
        )

        chargeRows += serviceFeeTooltipsAfterSavings

        // A null cart or donation list adds no rows; a donation with a null amount shows as zero.
        val donations = cart?.donations?.map {
            Charge(
                label = StringResource(R.string.donation),
                amount = StringResource(
                    moneyFormatter.formatWithDollar(
                        it.amount ?: BigDecimal.ZERO
                    )
                ),
                id = "donation"
            )
        } ?: listOf()

        chargeRows += donations

        // Snapshot the rows so the summary holds a read-only list.
        val chargeResult = chargeRows.toList()

        // The button label embeds the formatted cart total.
        var continueButton = StringResource(
            R.string.continue_with_amount,
            moneyFormatter.formatWithDollar(cartModel.totalPrice)
        )

        val promoCodeText = CartHelper.getSpecialPromoCode(cartModel)
        // A null or empty special promo code offers adding one; any other value offers removing
        // it.
        val promoCodeLabel = when (promoCodeText.isNullOrEmpty()) {
            false -> StringResource(R.string.remove_promo_code)

            true -> StringResource(R.string.add_promo_code)
        }

        val potentialPoints2 = globalConfigModel.pointsContent?.potentialPoints

        // Disclaimers keep this order: checkout message when present, then terms and privacy
        // always, then the delivery disclaimer for partner delivery orders.
        val disclaimers = mutableListOf<StringResource>()

        // A missing cafe or checkout content yields an empty message, which adds no disclaimer.
        val message = currentCafeModel.currentCafe?.checkoutContent?.message ?: ""
        // The delivery disclaimer applies only to delivery orders that also carry the cart's
        // partner flag.
        val isDoorDash = cartModel.orderType.isDelivery && cartModel.isDoorDash
        val hasCheckoutMessage = message.isNotEmpty()

        // Uses the configured cart disclaimer markdown for the delivery mode, falling back to a
        // bundled resource when any step of the chain is null.
        val legalDisclaimer = globalConfigModel.legalDisclaimers
            ?.getDisclaimerData(LegalDisclaimers.DisclaimerLocation.CART, cartModel.isDelivery)
            ?.disclaimerText?.markdown
            ?.let { markdown ->
                StringResource(markdown)
            } ?: StringResource(R.string.doordash_disclaimer)

        // Falls back to a bundled markdown resource filled with two fixed page addresses when
        // config has no terms text for this order type.
        val termsAndPrivacyDisclaimer = globalConfigModel.disclaimers?.cart
            ?.disclaimerForOrderType(cartModel.orderType)?.privacyAndTermsText
            ?: StringResource(
                R.string.markdown_sign_up_privacy_terms,
                "https://www.bakery.example/en-us/company-information/terms-of-use.nohead.html",
                "https://www.bakery.example/en-us/company-information/privacy-policy.nohead.html"
            )

        // Message
        if (hasCheckoutMessage) {
            disclaimers += StringResource(message)
        }

        // Terms and Privacy
        disclaimers += termsAndPrivacyDisclaimer

        // Delivery disclaimer
        if (isDoorDash) {
            disclaimers += legalDisclaimer
        }

        // The large program icon is used exactly when the subscriber savings row would exist, i.e.
        // subscription flow active and reward applied; otherwise the dollar-sign icon.
        val savingsIcon = torsaDexSavingsRow?.let { _ ->
            R.drawable.ico_sip_club_large
        } ?: R.drawable.ic_cart_savings_dollar_sign

        // Subscriber text targets users outside the subscription flow for whom a discount applies
        // and for whom both a highest program option and an upsell card exist.
        val validSubscriberSavings = !subscriptionsModel.isSubscriptionFlowActive()
                && subscriberPricingHelper.isSubscriptionDiscountApplicable()
                && subscriptionsModel.highestProgramOption != null
                && subscriptionsModel.upsellCard != null

        // Logged-out users get the text with no click handler; logged-in users get the same text
        // plus an onClick that sends CartEmptyState.Instance to the listener; null when the
        // savings check fails.
        val subscriberPricingData = when (validSubscriberSavings && !telnetoAccountManager.isLoggedIn()) {
            true -> {
                SubscriberPricingData(
                    text = StringResource(
                        R.string.sip_club_savings_non_subscriber_guest,
                        formattedSubscriberSavings
                    )
                )
            }

            false -> when (validSubscriberSavings) {
                true -> {
                    SubscriberPricingData(
                        text = StringResource(
                            R.string.sip_club_savings_non_subscriber_guest,
                            formattedSubscriberSavings
                        ),
                        onClick = { cartEventListener(CartEmptyState.Instance) }
                    )
                }

                false -> null
            }
        }

        // Checkout is disabled while the cart is empty.
        val isCheckoutButtonEnabled = !cartModel.isCartEmpty

        // Uses the potential-points content from the cart manager's global config; when it is
        // absent, both the message and the summary built from it stay null.
        val pointsSavingsMessage = cartModel.globalConfig.pointsContent?.potentialPoints?.let { potential ->
            CartHelper.buildPointsSavingsMessage(
                cartModel,
                potential.signedIn,
                potential.signedInPointsToBeEarned,
                potential.signedInAmountSaving
            )
        }

        val potentialPointsData = pointsSavingsMessage?.let { CartHelper.buildSavingsSummary(cartModel, it) }

        val totalAmount = CartHelper.getTotalAmountSaved(cartModel)

        // The saved-amount text appears only with subtotal savings enabled and a total that is not
        // zero; the formatted total fills the signed-in amount-saving template, e.g. 4.50
        // formatted by formatWithDollar.
        val totalAmountSaved = when (totalAmount?.compareTo(BigDecimal.ZERO) != 0 &&
                subtotalEnabled) {
            true -> {
                StringResource(
                    potentialPoints2?.signedInAmountSaving?.fillPlaceholders(
                        moneyFormatter.formatWithDollar(totalAmount)
                    )
                )
            }

            false -> null
        }

        // Both actions are UpsellCardClickAction bound to this mapper and told apart by index: 0
        // for the promo code action, 1 for checkout.
        return CheckoutSummary(
            charges = chargeResult,
            disclaimers = disclaimers,
            checkoutButtonText = continueButton,
            addOrRemovePromoCodeLabel = promoCodeLabel,
            addOrRemovePromoCode = UpsellCardClickAction(0, this),
            savingsIcon = savingsIcon,
            checkout = UpsellCardClickAction(1, this),
            subscriberPricingData = subscriberPricingData,
            potentialPointsData = potentialPointsData,
            isCheckoutButtonEnabled = isCheckoutButtonEnabled,
            totalAmountSaved = totalAmountSaved
        )
    }
}
