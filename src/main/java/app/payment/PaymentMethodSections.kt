package app.payment

import analytics2.OrderAnalytics
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.cart.chase.GiftCardStore
import app.di2.DaggerAppComponent
import app.payment2.CardFormatter
import app.payment2.PaymentCardType
import app.subscriptions.payment.PaymentBannerFactory
import app.ui.typography.ColorParser
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.PaymentCardNameGenerator
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.features.payment.AddPaymentMethodFunction
import com.telneto.bread.features.payment.PaymentCardClickFunction
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.subscriptions.SubscriptionManager
import com.stripe.android.camera.p_2
import java.math.BigDecimal
import javax.inject.Inject
import payment.AddPaymentOption
import payment.CardOption
import payment.CreditCardOption
import payment.EgiftCardOption
import payment.GroupedGiftCardOption
import payment.PayWithOption
import payment.PaymentMethodCard
import payment.PaymentMethodType as PaymentSectionType
import payment.PaymentOption
import com.telneto.bread.features.payment.AddPaymentMethodType
import subscriptionpayment.PaymentStrings
import paymentflow.PaymentFlowState

/**
 * Builds the card sections for the payment screen from stored methods plus cards held in
 * GiftCardStore. Every isSelected flag is computed from selectedCards when an item is built, so a
 * changed selection needs a new instance.
 */
class PaymentMethodSections(
    private val paymentMethods: UserPaymentMethods?,
    val selectedCards: List<PaymentCard>,
    val onCardClick: PaymentCardClickFunction,
    private val onAddClick: AddPaymentMethodFunction,
    val cartTotal: BigDecimal,
    private val state: PaymentFlowState,
    val paymentInfo: PaymentStrings?,
    val otherPaymentTypes: Boolean,
    private val allowDefaultFallback: Boolean,
) {
    /**
     * True only when the flow state is EDIT. It turns on stored PayPal accounts, campus cards in
     * the campus zone, the subscription default label and the "update now" link on expiring or
     * expired cards.
     */
    val editing: Boolean = state == PaymentFlowState.EDIT

    /**
     * Formats the gift card balances shown in giftCardSection, both the combined group balance and
     * each card's own balance.
     */
    private val currencyFormatter = PriceFormatter()

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var cardStatusHelper: PaymentBannerFactory
    @Inject
    lateinit var globalConfig: GlobalConfigModel
    @Inject
    lateinit var cartModel: OrderAnalytics
    @Inject
    lateinit var paymentMethodAvailability: CampusPaymentEligibility

    /**
     * creditCardsSection and paypalsSection are built once in init, so their items and isSelected
     * flags stay fixed for this instance. The campus and gift card sections are rebuilt on every
     * call to their functions.
     */
    val creditCardsSection: PaymentMethodCard
    /**
     * The four add items are fields because the sections append them as their last entries. The
     * campus and military items are read later by campusAndMilitarySection.
     */
    private val addGiftCardItem: AddPaymentOption
    private val addPayPalItem: AddPaymentOption
    val paypalsSection: PaymentMethodCard
    private val addMilitaryCardItem: AddPaymentOption
    private val addCampusCardItem: AddPaymentOption

    init {
        // The cast assumes the application's component is a DaggerAppComponent; every provider
        // used below comes from it.
        val appComponent = TelnetoApp.appComponent as DaggerAppComponent
        subscriptionsModel = appComponent.subscriptionManagerProvider.get()
        dateFormatter = DateFormatter()
        // The banner factory gets its own subscription manager and date formatter, separate from
        // the ones assigned to this class's fields.
        val bannerFactory = PaymentBannerFactory()
        bannerFactory.subscriptionsModel = appComponent.subscriptionManagerProvider.get()
        bannerFactory.dateFormatter = DateFormatter()
        cardStatusHelper = bannerFactory
        globalConfig = appComponent.globalConfigModelProvider.get()
        cartModel = appComponent.orderAnalytics()
        // The credit, PayPal and campus sections below read the eligibility object's
        // paymentsModel, cartModel, globalConfigModel and currentCafeModel properties directly.
        paymentMethodAvailability = CampusPaymentEligibility(
            currentCafeModel = appComponent.cafeSelectionManagerProvider.get(),
            globalConfigModel = appComponent.globalConfigModelProvider.get(),
            cartModel = appComponent.orderCartManagerProvider.get(),
            paymentsModel = appComponent.paymentMethodsManagerProvider.get()
        )
        // Kept local because only the credit card section uses it, as its final entry.
        val addCreditCardItem = AddPaymentOption(
            label = R.string.add_credit_card,
            id = "add_credit_card",
            onClick = { onAddClick(AddPaymentMethodType.CREDIT_CARD) }
        )
        creditCardsSection = PaymentMethodCard(
            title = when {
                // The same section is retitled when it is shown as "other payment types". That
                // same flag also hides Google Pay below.
                otherPaymentTypes -> R.string.other_payment_types
                else -> R.string.credit_cards
            },
            paymentMethods = ArrayList<PaymentOption>().apply {
                val availability = paymentMethodAvailability
                // Google Pay is offered only when the payments manager is ready to pay, the cart
                // does not block the wallet, and the section is not in other-payment-types mode.
                if (availability.paymentsModel.isReadyToPay &&
                    !availability.cartModel.isWalletFutureBlocked &&
                    !otherPaymentTypes
                ) {
                    // A card is made on the spot for Google Pay, with the whole cart total as its
                    // applied amount. Its selection state is worked out by isCardSelected like any
                    // stored card.
                    val s = PaymentCard("GOOGLE_PAY").apply {
                        amountApplied = cartTotal
                    }
                    add(
                        CreditCardOption(
                            label = TelnetoApp.res.getString(R.string.pay_with_google_pay),
                            subtext = AnnotatedString(""),
                            onClick = {
                                onCardClick(s)
                            },
                            resId = R.drawable.ico_google_pay,
                            isSelected = isCardSelected(s)
                        )
                    )
                }
                // The stored credit cards, when present, are combined with cards from
                // GiftCardStore.addedCards. The result goes through toCardItems, which fixes each
                // card's label, status text and selection.
                addAll(
                    toCardItems(
                        k_2.D(
                            paymentMethods?.creditCards?.let { p_2.A(it) },
                            p_2.A(GiftCardStore.addedCards)
                        )
                    )
                )
                // The add credit card entry always comes after every card.
                add(addCreditCardItem)
            },
            description = paymentInfo.takeIf { containsAllGiftCards() }?.otherPaymentTypesInfoText,
            type = PaymentSectionType.Credit_Cards
        )

        // Built after creditCardsSection, which does not use it. giftCardSection reads it only
        // after init has finished.
        addGiftCardItem = AddPaymentOption(
            label = R.string.add_gift_card,
            id = "add_gift_card",
            onClick = {
                onAddClick(AddPaymentMethodType.GIFT_CARD)
            }
        )
        addPayPalItem = AddPaymentOption(
            label = R.string.add_pay_pal,
            id = "add_paypal",
            onClick = {
                onAddClick(AddPaymentMethodType.PAYPAL)
            }
        )

            // Stored PayPal accounts come first and cards from GiftCardStore.addedCards follow.
            // The add PayPal entry always ends the list.
            paypalsSection = PaymentMethodCard(
                R.string.paypals,
                ArrayList<PaymentOption>().apply {
                    // This is null when there are no stored methods or no PayPal list. In that
                    // case only the GiftCardStore entries are shown.
                    val storedPaypals = paymentMethods?.paypals?.let { p_2.C(it) }
                    // stored PayPal accounts are listed when enabled by config or while editing
                    val showStoredPaypals =
                        paymentMethodAvailability.globalConfigModel.isStoredPayPalEnabled || editing
                    val paypals = ArrayList<PaymentCard>()
                    if (showStoredPaypals && storedPaypals != null) {
                        paypals.addAll(storedPaypals)
                    }
                    // Entries from GiftCardStore are added whatever the config or editing state
                    // is. Only the stored accounts depend on showStoredPaypals.
                    paypals.addAll(p_2.C(GiftCardStore.addedCards))
                    // Campus, AAFES and add-PayPal cards are dropped. Every remaining account gets
                    // the same "pay with PayPal" label, and its username is the subtext, or empty
                    // text when the username is null.
                    addAll(
                        paypals.filterNot { it.isCampusCard() || it.isAAFES() || it.isAddPayPal() }
                            .map { item ->
                                PayWithOption(
                                    label = TelnetoApp.res.getString(R.string.pay_with_paypal),
                                    subtext = AnnotatedString(
                                        item.getUsername().orEmpty()
                                    ),
                                    resId = item.iconId,
                                    onClick = PaymentCardAction(this@PaymentMethodSections, item, 0),
                                    isSelected = isCardSelected(item),
                                    paymentCard = item
                                )
                            })
                    add(addPayPalItem)
                })

            // The military and campus add items are set last in init. campusAndMilitarySection can
            // be called only on a finished instance, so they are always set by then.
            addMilitaryCardItem = AddPaymentOption(
                label = R.string.add_military_card,
                    id = "add_military_card",
                    onClick = {
                        onAddClick(AddPaymentMethodType.AAFES)
                    }
                )
                addCampusCardItem = AddPaymentOption(
                    label = R.string.add_campus_card,
                    id = "add_campus_card",
                    onClick = {
                        onAddClick(AddPaymentMethodType.PAYPAL_UPDATE) // the add-campus-card branch
                    }
                )
            }

            /**
             * True only when at least one gift card exists and every gift card's number is among
             * the selected numbers. For example, with gift cards A and B, a selection of A, B and
             * C gives true and a selection of A gives false. The isNotEmpty check is needed
             * because containsAll of an empty list is always true.
             */
            @Suppress("MaxLineLength")
            fun containsAllGiftCards()
            = selectedCards.map { it.getCardNumber() }
                .containsAll(
                    giftCards().map { it.getCardNumber() }
                ) &&
                giftCards().isNotEmpty()

            /**
             * Built anew on each call, so it reflects the current GiftCardStore contents and
             * campus eligibility.
             */
            fun campusAndMilitarySection(): PaymentMethodCard
            = PaymentMethodCard(
                R.string.campus_military_cards,
                paymentMethods = ArrayList<PaymentOption>().apply {
                    val campus = campusCards()
                    // campus cards are listed only where campus payment is allowed
                    if (paymentMethodAvailability.isCampusPaymentAllowed(editing)) {
                        addAll(campus)
                    }
                    // A second card list from the same two sources, selected differently from
                    // campusCards(). It is shown only in the campus cards zone below.
                    val card = toCardItems(
                        k_2.D(
                            paymentMethods?.campusCards?.let { p_2.B(it) },
                            p_2.B(GiftCardStore.addedCards)
                        )
                    )
                    // The zone is shown while editing, or when a cafe is selected that does not
                    // allow campus payment. For example, with editing false, a cafe set and campus
                    // payment not allowed, the result is true. With no cafe selected and editing
                    // false, the result is false.
                    val showCampusCardsZone = paymentMethodAvailability.run {
                        editing ||
                            (currentCafeModel.currentCafe != null && !isCampusPaymentAllowed(editing))
                    }
                    if (showCampusCardsZone) {
                        addAll(card)
                    }

                    // Uses the non-editing check on purpose. The add campus card entry is offered
                    // only where campus payment is allowed and no campus card from campusCards()
                    // exists yet.
                    val addCampusCard = paymentMethodAvailability.run {
                        isCampusPaymentAllowed(false) && campus.isEmpty()
                    }
                    k_2.C(this, addCampusCardItem, addCampusCard)

                    val addMilitaryCard = paymentMethodAvailability.run {
                        // offered only while a cafe is selected that does not accept campus cards
                        val campusViewCampusCardsAvailabilityCondition = !(currentCafeModel.currentCafe == null ||
                                isCampusPaymentAllowed(false))

                        // True exactly when a cafe is selected and campus payment is not allowed
                        // for it. This is the case where campus cards cannot be used.
                        campusViewCampusCardsAvailabilityCondition
                    }
                    k_2.C(this, addMilitaryCardItem, addMilitaryCard)
                }
            )

            /**
             * Each call rebuilds the items from stored campus cards and GiftCardStore.addedCards.
             */
            private fun campusCards(): List<CreditCardOption>
            = toCardItems(
                k_2.D(
                    paymentMethods?.campusCards?.let { p_2.z(it) },
                    p_2.z(GiftCardStore.addedCards)
                )
            )

            /**
             * Maps each card to one item. The subtext is one of three things: empty, a default
             * label, or an alert with the expiry text and an optional link. isSelected is worked
             * out from selectedCards at build time.
             */
            private fun toCardItems(cards: List<PaymentCard>) = cards.map { card ->
                val description = buildAnnotatedString {
                    // A card that is neither expiring nor expired shows only a default label, and
                    // only when it is the default card.
                    if (!card.isExpiring && !card.isExpired) {
                        if (card.isDefault) {
                            // The subscription wording is used only while editing with an active
                            // subscription. Otherwise a default card gets the plain default label.
                            if (subscriptionsModel.hasActiveSubscription() && editing) {
                                append(
                                    TelnetoApp.res.getString(R.string.default_subs_label)
                                )
                            } else {
                                append(
                                    TelnetoApp.res.getString(R.string.default_label)
                                )
                            }
                        }
                    } else {
                        // The inline content id is the drawable resource id as a string. The Text
                        // that shows this string must supply an inlineContent entry under that
                        // same key, or no icon is drawn.
                        appendInlineContent(R.drawable.ic_alert_icon.toString())
                        withStyle(SpanStyle(color = ColorParser.DarkNavy, fontWeight = FontWeight.q)) {
                            append(
                                when {
                                    // When a card is both expiring and expired, the expiring
                                    // wording wins because it is tested first. For example, the
                                    // text reads "<expiring> <formatted expiration>." followed by
                                    // a space.
                                    card.isExpiring -> TelnetoApp.res.getString(R.string.expiring)
                                    else -> TelnetoApp.res.getString(R.string.expired)
                                } + " " + card.formattedExpiration() + "."
                            )
                            append(" ")
                        }
                        withStyle(
                            SpanStyle(
                                color = ColorParser.LinkBlue,
                                fontWeight = FontWeight.q,
                                textDecoration = TextDecoration.d
                            )
                        ) {
                            // The link style is always opened, but its text is added only while
                            // editing. Outside editing, nothing is appended under that style.
                            if (editing) {
                                append(TelnetoApp.res.getString(R.string.update_now))
                            }
                        }
                    }
                }
                // Campus and AAFES cards are labeled by program name. Other cards use their alias
                // or, when there is none, a generated name. A null result becomes empty text.
                CreditCardOption(
                    label = (if (!card.isCampusCard() && !card.isAAFES()) {
                        card.cardAlias
                            ?: PaymentCardNameGenerator().getName(
                                card,
                                TelnetoApp.res
                            )
                    } else {
                        card.programName
                    }).orEmpty(),
                    subtext = description,
                    onClick = {
                        onCardClick(card)
                    },
                    resId = card.iconId,
                    isSelected = isCardSelected(card),
                    paymentCard = card
                )
            }

            /**
             * Two layouts are possible. In selection with other payment types, all gift cards
             * collapse into one grouped entry; in every other case each gift card is its own
             * entry. The add gift card entry ends the list either way.
             */
            fun giftCardSection(): PaymentMethodCard {
                val giftCard = giftCards()
                val info = paymentInfo?.giftCardInfoText
                return PaymentMethodCard(
                    R.string.gift_cards,
                    paymentMethods = ArrayList<PaymentOption>().apply {
                        if (state == PaymentFlowState.SELECTION && otherPaymentTypes) {
                            // No grouped entry is made when there are no gift cards, so the
                            // section then holds only the add item.
                            val gc = if (giftCard.isNotEmpty()) {
                                // The same test as containsAllGiftCards without the emptiness
                                // check, since this branch already knows gift cards exist.
                                val allGiftCardsSelected =
                                    selectedCards.map { it.getCardNumber() }
                                        .containsAll(
                                            giftCards().map { it.getCardNumber() }
                                        )
                                // Adds the remaining balance and applied amount of every gift
                                // card, with null counted as zero, and floors the total at zero.
                                // For example, remaining 10 and applied 5 on one card, plus
                                // remaining null and applied 3 on another, gives 18.
                                val balance = giftCards().sumOf {
                                    val remainingBalance =
                                        it.getRemainingBalance()
                                            ?: BigDecimal.ZERO
                                    val amountApplied =
                                        it.amountApplied
                                            ?: BigDecimal.ZERO
                                    remainingBalance + amountApplied
                                }.coerceAtLeast(BigDecimal.ZERO)
                                GroupedGiftCardOption(
                                    title = TelnetoApp.res
                                        .getString(
                                            R.string.gift_cards_quantity,
                                            giftCards().size.toString()
                                        ),
                                    subtext = TelnetoApp.res
                                        .getString(
                                            R.string.combined_balance,
                                            currencyFormatter.formatWithDollar(balance)
                                        ),
                                    cards = giftCards().map { card ->
                                        CardOption(
                                            label =
                                                android.support.v4.media.session.a_2.q(
                                                    TelnetoApp.res
                                                        .getString(
                                                            R.string.gift_card_name
                                                        ),
                                                    card.cardNumber.takeLast(4)
                                                ),
                                            subtext = AnnotatedString(
                                                TelnetoApp.res
                                                    .getString(
                                                        R.string.balance,
                                                        currencyFormatter.formatWithDollar((card.amountApplied ?: BigDecimal.ZERO) + (card.getRemainingBalance() ?: BigDecimal.ZERO))
                                                    )
                                            ),
                                            paymentCard = card
                                        )
                                    },
                                    isSelected = allGiftCardsSelected,
                                    // selects the gift cards together (a card of them toggles them all)
                                    onClick = {
                                        onCardClick(giftCards().first())
                                    },
                                    onExpand = {
                                        onAddClick.showAllSelectedGiftCards()
                                    },
                                )
                            } else {
                                // Reached only when there are no gift cards.
                                null
                            }
                            if (gc != null) {
                                add(gc)
                            }
                        } else {
                            // Here each card's subtext shows only its remaining balance, without
                            // the applied amount that the grouped layout adds in.
                            addAll(
                                giftCards()
                                    .map { card ->
                                        val isSelected = isCardSelected(card)
                                        EgiftCardOption(
                                            label = android.support.v4.media.session.a_2.q(TelnetoApp.res.getString(R.string.gift_card_name), card.cardNumber.takeLast(4)),
                                            subtext = AnnotatedString(TelnetoApp.res.getString(R.string.remaining_balance, currencyFormatter.formatWithDollar(card.getRemainingBalance() ?: BigDecimal.ZERO))),
                                            onClick = {
                                                onCardClick(card)
                                            },
                                            resId = card.iconId,
                                            paymentCard = card,
                                            isSelected = isSelected
                                        )
                                    }
                            )
                        }
                        // Appended in both layouts, after any gift card entries.
                        add(addGiftCardItem)
                    },
                    description = info,
                    type = PaymentSectionType.Gift_Cards
                )
            }

            /**
             * Joins the stored gift cards, which may be null, with GiftCardStore.addedGiftCards().
             * Both sources are read again on every call, including each of the repeated calls in
             * giftCardSection.
             */
            fun giftCards()
            = k_2.D(paymentMethods?.giftCards, GiftCardStore.addedGiftCards())

    // 1 (gift cards) and 2 (campus and military cards) match by card number, 3 (PayPal) by account
    // number, 4 is Google Pay; any other type (credit cards) by last four digits
    private fun isCardSelected(card: PaymentCard) =
        when (if (card.isGooglePay) 4 else when (CardFormatter.cardType(card)) {
            // Google Pay is checked before the card type, so a Google Pay card always takes the
            // fourth branch whatever CardFormatter reports.
            PaymentCardType.EGIFTCARD -> 1; PaymentCardType.MILITARY_CARD, PaymentCardType.CAMPUS_CARD -> 2
            PaymentCardType.PAYPAL -> 3; else -> 0 }) {
            // Gift, campus and military cards count as selected when any selected card has the
            // same card number.
            1, 2 -> selectedCards
                .map { it.getCardNumber() }
                .contains(card.getCardNumber())
            3 -> selectedCards
                .map { it.accountNumber }
                .contains(card.accountNumber)
            // Any selected Google Pay card marks the Google Pay item as selected; no number is
            // compared.
            4 -> selectedCards
                .any { it.isGooglePay }
            else ->
                (otherPaymentTypes &&
                        card.isDefault &&
                        !allowDefaultFallback ||
                selectedCards
                    .map { it.getLastFour() }
                    .contains(card.getLastFour()))
        }
}
