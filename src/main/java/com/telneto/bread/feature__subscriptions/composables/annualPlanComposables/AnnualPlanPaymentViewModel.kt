/*
 * Holds and rebuilds the state of an annual-plan payment screen, reading prices and content from
 * SubscriptionsModel and choosing registration or management wording from subscriptionType. The
 * init block wires dependencies, builds the first AnnualPlanModel into uiState and, for a
 * logged-in user, fetches payment methods through NetworkManager. A successful fetch stores
 * userPaymentMethods, and refreshPaymentMethods merges eligible gift cards and the default credit
 * card into paymentCards, then copies fresh payment fields into uiState. paymentCards,
 * userPaymentMethods and the static Subscriptions.creditCards are the shared state.
 * CardFormatter.applyCharges is run with the current total before filterSelected reads each card's
 * amountApplied.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.auth2.AuthManager
import promo2.PromoButton
import app.payment2.CardFormatter
import com.adobe.marketing.mobile.internal.util.g_2
import com.google.common.base.Strings
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.GiftCardData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.SubscriptionsPaymentInformation
import com.telneto.bread.common.models.SupportedPaymentTypes
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.common.models.SubscriptionProgramDetail
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import com.telneto.bread.subscriptions.SubscriptionRepository as SubscriptionsRepository
import app.di2.DaggerAppComponent
import app.giftcards.GiftCardPaymentPresenter
import app.di3.ComponentHolder
import app.location.PaymentMethodType
import repository.CartDataStoreHolder
import analytics2.OrderAnalytics
import theme.AppColors
import app.subscriptions.payment.PaymentBannerFactory
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject

/**
 * With subscriptionType left null, every total and due amount is zero and every title, subtitle
 * and sub text falls back to an empty string.
 */
class AnnualPlanPaymentViewModel(
    val networkManager: NetworkManager,
    val navigationChannel: NavigationManager,
    val getPrice: () -> Unit = {},
    val subscriptionType: AnnualPlanMode? = null,
    val cardSelected: () -> Unit = {}
) {
    // Stays null until a fetch succeeds; refreshPaymentMethods treats null as a failed load, and
    // isGiftCardBalanceEnough counts it as a zero balance.
    var userPaymentMethods: UserPaymentMethods? = null
    // Each @Inject field below is assigned by hand in init, so all of them are set before
    // buildUiState first reads them.
    @Inject
    lateinit var paymentsRepository: PaymentMethodsManager
    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var priceRepository: CartDataStoreHolder
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var moneyFormatter: PriceFormatter
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var paymentExpiryWarningHelper: PaymentBannerFactory
    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository
    @Inject
    lateinit var checkoutRepository: OrderAnalytics
    // Working list of cards for the plan; refreshPaymentMethods adds to it or replaces it, and
    // every row, subtitle and label is derived from it through filterSelected.
    var paymentCards: MutableList<PaymentCard>
    // Built once in init; refreshPaymentMethods later replaces only the payment-related fields
    // through copy, so title, promo actions and badges keep their first values.
    val uiState: MutableState<AnnualPlanModel?>
    val paymentRefresher: GiftCardPaymentPresenter

    init {
        // The cast throws ClassCastException if the holder returns a component of any other type.
        val component = ComponentHolder.instance.getComponent() as DaggerAppComponent
        paymentsRepository = component.paymentsModelProvider.get()
        subscriptionsModel = component.subscriptionsModel.get()
        priceRepository = component.createCartDataStore()
        dateFormatter = DateFormatter()
        moneyFormatter = PriceFormatter()
        telnetoAccountManager = component.telnetoAccountManager.get()
        globalConfigModel = component.globalConfigModel.get()

        // The banner factory is built directly and given its own SubscriptionsModel and
        // DateFormatter instead of being taken from the component.
        val expiryWarningHelper = PaymentBannerFactory()
        expiryWarningHelper.subscriptionsModel = component.subscriptionsModel.get()
        expiryWarningHelper.dateFormatter = DateFormatter()
        paymentExpiryWarningHelper = expiryWarningHelper
        subscriptionsRepository = component.createSubscriptionsModel()
        checkoutRepository = component.createCheckoutViewModel()
        // Must be set before buildUiState runs, because buildPaymentMethods and buildSubtitle read
        // this list.
        paymentCards = ArrayList()
        PaymentMethodType.APPLE_PAY
        // With the list still empty, filterSelected yields no non-null card, so the first state
        // has no payment rows and flags a missing method unless payment is deferred.
        uiState = mutableStateOf(buildUiState())
        paymentRefresher = GiftCardPaymentPresenter(subscriptionType)
        // A logged-out user gets no fetch, and uiState keeps its initial values.
        if (telnetoAccountManager.isLoggedIn()) {
            submitPaymentRequest()
        }
    }

    fun buildUiState(): AnnualPlanModel {
        val pageTitle = getRegistrationPaymentComponent()?.title ?: ""
        val title = getManagementPaymentComponent()?.title ?: ""
        val pageTitle2 = when (subscriptionType) {
            AnnualPlanMode.REGISTRATION -> pageTitle
            AnnualPlanMode.MANAGEMENT -> title
            else -> ""
        }

        val paymentCodeText = subscriptionsModel.appliedPromoCode
        val programOption = subscriptionsModel.getDefaultTermOption()
        // True only while a promo is applied and either the applied code equals the default term's
        // auto-applied code or the model needs a reset; two null codes also count as equal.
        val isChangePromoCode = (paymentCodeText == programOption?.autoAppliedPromoCode && subscriptionsModel.promoApplied) || (subscriptionsModel.needsReset && subscriptionsModel.promoApplied)
        // Either a credit promo code or a typed promo code counts, but only while promoApplied is
        // set.
        val hasPromoCode = (!subscriptionsModel.appliedCredit?.promoCode.isNullOrEmpty() ||
            !subscriptionsModel.appliedPromoCode.isNullOrEmpty()) && subscriptionsModel.promoApplied

        // Promo codes can't be edited while managing an existing plan
        val actionTapped = if (subscriptionType == AnnualPlanMode.MANAGEMENT) {
            null
        } else if (hasPromoCode) {
            PromoCodeAction(
                textResId = R.string.remove_promo_code,
                onActionTapped = RemovePromoCodeAction(this),
                tag = "remove_promo_code",
                imgResId = R.drawable.minus_remove_green
            )
        } else {
            PromoCodeAction(
                textResId = R.string.add_promo_code,
                onActionTapped = AddPromoCodeAction(this),
                tag = "add_promo_code",
                imgResId = R.drawable.plus_add_item
            )
        }

        // Shown independently of editAction, so the change and remove actions can appear together.
        val addAction = if (isChangePromoCode) {
            PromoCodeAction(
                textResId = R.string.change_promo_code,
                onActionTapped = ChangePromoCodeAction(this),
                tag = "change_promo_code",
                imgResId = R.drawable.plus_add_item
            )
        } else null

        // Both the price and the terms key must exist; the formatted price is then filled into the
        // key's placeholders, otherwise subText is null.
        val subscriptionPriceText = subscriptionsModel.getDefaultTermOption()?.subscriptionPrice?.let { formatCurrency(it) }
        val termsText = subscriptionsModel.getDefaultTermOption()?.descriptors?.tncPaymentKey?.let { tncPaymentKey ->
            subscriptionPriceText?.let { tncPaymentKey.fillPlaceholders(it) }
        }

        val paymentMethods = buildPaymentMethods()

        val subtitle = buildSubtitle()

        val navigateToPaymentAction = NavigateToPaymentAction(this)
        val expiryWarning = getExpiryWarning()?.let { PromoButton(it) }

        val promoText = subscriptionsModel.getSubscriptionProgram()?.content?.checkout?.badgeText

        val promoDesc = subscriptionsModel.getSubscriptionProgram()?.content?.checkout?.badgeDesc

        // Reflects the global flag only, not whether the active subscription allows gift-card
        // payment.
        val selectedPaymentCards = globalConfigModel.isGiftCardAsSubscriptionsPaymentEnabled()

        val paymentWarning = buildPaymentWarning()

        // Builds the rows a second time; with no state change in between, the result matches
        // paymentMethods above.
        val isPaymentMethodMissing = buildPaymentMethods().isEmpty() && !subscriptionsModel.isPaymentDeferred()

        return AnnualPlanModel(
            title = pageTitle2,
            subtitle = subtitle,
            paymentMethods = paymentMethods,
            onPaymentRowTapped = navigateToPaymentAction,
            editAction = actionTapped,
            addAction = addAction,
            expiryWarning = expiryWarning,
            badgeText = promoText,
            badgeDesc = promoDesc,
            giftCardEnabled = selectedPaymentCards,
            paymentWarning = paymentWarning,
            isPaymentMethodMissing = isPaymentMethodMissing,
            subText = termsText
        )
    }

    // Reads the static Subscriptions.creditCards set by refreshPaymentMethods, not the filtered
    // paymentCards.
    fun getExpiryWarning(): StringResource? =
        paymentExpiryWarningHelper.createPaymentBanner(Subscriptions.creditCards)

    // Registration uses the dynamic charge title with the next payment date when the price
    // response is free, else the body; management uses the dynamic charge title with the upsell
    // amount when any card is held, else the body.
    fun buildSubtitle(): String? {
        val priceResponse = subscriptionsModel.priceResponse
        val priceText2: String? =
            if (priceResponse != null && priceResponse.isFree()) {
                String.format(
                    getRegistrationPaymentComponent()?.dynamicChargeTitle ?: "",
                    DateFormatter().getNumericSubscriptionDate(priceResponse.nextPaymentDate)
                )
            } else {
                getRegistrationPaymentComponent()?.body
            }
        // Computed in every mode, though only management uses it; the trailing elvis covers a
        // missing body.
        val priceText = if (paymentCards
                .isNotEmpty()) String.format(
            getManagementPaymentComponent()?.dynamicChargeTitle ?: "",
            subscriptionsModel.getUpsellAmount()
        ) else getManagementPaymentComponent()?.body
            ?: ""
        val str = when (subscriptionType) {
            AnnualPlanMode.REGISTRATION -> priceText2
            AnnualPlanMode.MANAGEMENT -> priceText
            else -> ""
        } ?: ""
        // Charges are applied first so that filterSelected sees current applied amounts.
        CardFormatter.applyCharges(paymentCards, getTotalPrice(), BigDecimal.ZERO)
        val anyDefaultCard = filterSelected(paymentCards).any { it?.isDefault == true }
        // The subtitle shows only when a default card is among the selected ones; for example, a
        // selection of gift cards alone returns null.
        return if (anyDefaultCard) str else null
    }

    // Picks the cards to show in one of three ways: one card when nothing is due, only funded gift
    // cards when a gift card covers the charge and some credit card got nothing, else default
    // credit cards plus any card with an amount applied.
    fun filterSelected(paymentCards: List<PaymentCard>): List<PaymentCard?> {
        // Nothing to pay: show a single card, preferring a gift card
        if (getTotalPrice().compareTo(BigDecimal.ZERO) == 0) {
            // maxByOrNull on the Boolean picks a gift card over a credit card when both exist; an
            // empty list yields a single null, which callers drop with filterNotNull.
            return listOf(paymentCards.maxByOrNull { it.isGiftCard })
        }

        val hasAppliedGiftCard = paymentCards.any { it.isGiftCard && it.amountApplied > BigDecimal.ZERO }

        // For example, a gift card paying 40 with a credit card at 0 leaves only the gift card,
        // ordered by PaymentCardGiftComparator.
        if (hasAppliedGiftCard && paymentCards.any { it.isCreditCard && it.amountApplied.compareTo(BigDecimal.ZERO) == 0 }) {
            return paymentCards
                .filter { !it.isCreditCard && it.amountApplied > BigDecimal.ZERO }
                .sortedWith(PaymentCardGiftComparator())
        }

        return paymentCards
            .filter { (it.isCreditCard && it.isDefault) || it.amountApplied > BigDecimal.ZERO }
            .sortedWith(PaymentCardGiftOrderComparator())
    }

    // Sums applied amount plus remaining balance over the gift cards in paymentCards, unlike
    // isGiftCardBalanceEnough, which reads remainingBalance alone from the fetched methods.
    fun isGiftCardBalanceSufficient(): Boolean {
        val giftCardTotal = paymentCards
            .filter(PaymentCard::isGiftCard)
            .fold(BigDecimal.valueOf(0L), operation = { acc, giftCard ->
                acc.add(giftCard.amountApplied.add(giftCard.remainingBalance))
            })
        // The due amount is the target only when the total is zero; for example, a total of 0, a
        // due amount of 50 and gift cards holding 30 and 25 give 55 ≥ 50, so true.
        return if (getTotalPrice() > BigDecimal.ZERO) giftCardTotal >= getTotalPrice() else giftCardTotal >= getDueAmount()
    }

    // Turns each selected card into a row holding its label, icon, applied amount with the last
    // four digits, default flag, mode sub text and an optional expiry notice.
    fun buildPaymentMethods(): ArrayList<PaymentMethodUiData> {
        CardFormatter.applyCharges(paymentCards, getTotalPrice(), BigDecimal.ZERO)
        val arrayList = ArrayList<PaymentMethodUiData>()
        for (card in filterSelected(paymentCards).filterNotNull()) {
            // Only credit cards that are expiring or expired get this notice, drawn in the warning
            // colour and followed by an update prompt.
            val expiryText = if (card.isCreditCard && (card.isExpiring || card.isExpired)) {
                buildAnnotatedString {
                    withStyle(SpanStyle(color = AppColors.warning, textDecoration = TextDecoration.c)) {
                        append(if (card.isExpiring) "Expiring" else "Expired")
                        append(" ")
                        append(CardFormatter.expirationDate(card))
                        withStyle(SpanStyle(color = AppColors.warning, textDecoration = TextDecoration.d)) {
                            append(" Update Now")
                        }
                    }
                }
            } else null

            val subText = when (subscriptionType) {
                AnnualPlanMode.REGISTRATION -> getRegistrationPaymentComponent()?.subText ?: ""
                AnnualPlanMode.MANAGEMENT -> getManagementPaymentComponent()?.subText ?: ""
                else -> ""
            }

            // Credit cards use their stored lastFour; other cards take the last four characters of
            // cardNumber.
            val lastFour = if (card.isCreditCard) card.lastFour else card.cardNumber.takeLast(4)

            val appliedAmount = if (paymentCards.isEmpty()) {
                moneyFormatter.formatWithDollar(getTotalPrice())
            } else {
                card.formattedAppliedBalance
            }
            val amountText = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.c, fontWeight = FontWeight.q, textDecoration = TextDecoration.c)) {
                    append("(" + appliedAmount + ")")
                    append(" \u00b7 ")
                    // A credit card reaching this line needs a non-null lastFour, or the !! throws
                    // NullPointerException.
                    append(lastFour!!)
                }
            }

            // Name precedence is alias, then the last four digits of cardNumber (the whole number
            // if shorter than four), then username when it and an accountNumber exist, then
            // lastFour, else "".
            val cardName: String? = when {
                !Strings.isNullOrEmpty(card.cardAlias) -> card.cardAlias
                card.lastFour == null && card.cardNumber != null && card.username == null ->
                    card.cardNumber.substring(maxOf(card.cardNumber.length - 4, 0))
                card.accountNumber != null && card.username != null -> card.username
                card.lastFour != null -> card.lastFour
                else -> ""
            }

            // Gift cards use the eGift card string with the name, aliased cards show the alias
            // alone, and the rest pair a card type with the name.
            val cardLabel = if (card.isGiftCard) {
                StringResource(R.string.egiftcard_name_value, cardName.orEmpty())
            } else if (!card.cardAlias.isNullOrEmpty()) {
                StringResource(cardName)
            } else {
                val cardType = if (!card.creditCardType.isNullOrEmpty()) card.creditCardType
                else SupportedPaymentTypes().getTypeForCard(card).displayName
                StringResource(R.string.credit_card_name_value, cardType.orEmpty(), cardName.orEmpty())
            }

            arrayList.add(PaymentMethodUiData(cardLabel, card.iconId, amountText, card.isDefault, subText, expiryText))
        }
        return arrayList
    }

    private fun formatCurrency(bigDecimal: BigDecimal): String? {
        return g_2.S(bigDecimal)
    }

    // Returns null when nothing is charged; otherwise the selected cards' kinds joined by
    // semicolons, for example a gift card and a credit card give Gift Card;Credit Card, and cards
    // of neither kind add nothing.
    fun getPaymentTypesLabel(): String? {
        if (getTotalPrice() > BigDecimal.ZERO) {
            val paymentTypesList = ArrayList<String>()
            // No applyCharges call precedes this, so the selection uses whatever amounts the cards
            // already hold.
            val nonNullPaymentCards = filterSelected(paymentCards).filterNotNull()
            nonNullPaymentCards.forEach { card ->
                when {
                    card.isGiftCard -> paymentTypesList.add("Gift Card")
                    card.isCreditCard -> paymentTypesList.add("Credit Card")
                }
            }
            return TextUtils.join(";", paymentTypesList)
        }
        return null
    }

    // Registration reads the price response total and management the first renewal's total; any
    // missing value gives zero.
    fun getTotalPrice(): BigDecimal {
        return when (subscriptionType) {
            AnnualPlanMode.REGISTRATION -> subscriptionsModel.priceResponse?.total
                ?: BigDecimal.ZERO

            AnnualPlanMode.MANAGEMENT -> subscriptionsModel.getActiveSubscription()?.renewals?.firstOrNull()?.total
                ?: BigDecimal.ZERO

            else -> BigDecimal.ZERO
        }
    }

    // Registration reads the next payment amount, management the next renewal's total, with zero
    // whenever a value is missing.
    fun getDueAmount(): BigDecimal {
        return when (subscriptionType) {
            AnnualPlanMode.REGISTRATION -> subscriptionsModel.priceResponse?.nextPaymentAmount
                ?: BigDecimal.ZERO

            AnnualPlanMode.MANAGEMENT -> subscriptionsModel.nextRenewal()?.total
                ?: BigDecimal.ZERO

            else -> BigDecimal.ZERO
        }
    }

    // Finds the first registration component of the payment type; null when content or component
    // is absent, and callers then use empty text.
    fun getRegistrationPaymentComponent(): SubscriptionTiersContent.RegistrationContent.RegistrationComponent? {
        return subscriptionsModel.registrationContent()?.components?.firstOrNull(
            predicate = { it.type == SubscriptionTiersContent.ComponentType.payment })
    }

    // Same lookup over management content; its addPaymentErrorText also feeds the warning banner
    // in registration mode.
    fun getManagementPaymentComponent(): SubscriptionTiersContent.ManagementContent.ManagementComponent? {
        return subscriptionsModel.managementContent()?.components?.firstOrNull(
            predicate = { it.type == SubscriptionTiersContent.ComponentType.payment })
    }

    // Its own cardSelected default is an empty lambda that it passes on, so the fetch started from
    // init never calls the constructor's callback.
    fun submitPaymentRequest(
        forceRefresh: Boolean = false,
        resetCards: Boolean = false,
        cardSelected: () -> Unit = {}
    ) {
        networkManager.start(
            ExecuteParams(
                request = FetchPaymentMethodsLambda(this, forceRefresh),
                onSuccess = { methods: UserPaymentMethods? ->
                    userPaymentMethods = methods
                    refreshPaymentMethods(resetCards, cardSelected)
                },
                onError = PaymentSelectionCallback(this, 0)
            )
        )
    }

    /** [buildPaymentInformation] under the name the subscription drawer reads it by. */
    fun paymentInformation(): MutableState<SubscriptionsPaymentInformation> = buildPaymentInformation()

    // Wraps a fresh state each call, listing only the selected gift cards with their applied
    // amounts.
    fun buildPaymentInformation(): MutableState<SubscriptionsPaymentInformation> =
        mutableStateOf(
            SubscriptionsPaymentInformation(
                buildGiftCardList(
                    filterSelected(paymentCards).filterNotNull().filter { it.isGiftCard })
            )
        )

    // Maps each card to its number, applied amount and payTypeId as a string, or null when
    // payTypeId is null.
    private fun buildGiftCardList(paymentCards: List<PaymentCard>): List<GiftCardData> =
        paymentCards.map { paymentCard ->
            GiftCardData(
                paymentCard.cardNumber,
                paymentCard.amountApplied,
                paymentCard.payTypeId?.toString()
            )
        }

    // Merges the fetched methods into paymentCards, refreshes the payment fields of uiState and
    // then always runs cardSelected, on success and on failure.
    fun refreshPaymentMethods(resetCards: Boolean = false, cardSelected: () -> Unit = this.cardSelected) {
        val userPaymentMethods = this.userPaymentMethods
        if (userPaymentMethods != null) {
            userPaymentMethods.applePays?.isEmpty()
            PaymentMethodType.APPLE_PAY
            // This static list is shared outside the instance and feeds getDefaultCard,
            // hasDefaultUnexpiredCard and the expiry banner.
            Subscriptions.creditCards = this.userPaymentMethods?.creditCards ?: emptyList()
            // Gift cards are merged only when the active subscription allows gift-card payment and
            // the global flag is on.
            if (subscriptionsModel.hasActiveSubscription() &&
                subscriptionsModel.getActiveSubscription()?.giftCardPaymentEnabled == true &&
                globalConfigModel.isGiftCardAsSubscriptionsPaymentEnabled()
            ) {
                val giftCardRules = subscriptionsModel.giftCardRules
                val eligibleGiftCards = userPaymentMethods.giftCards
                    ?.filter {
                        // Null rules reject every card; a kept card needs a valid pay type and
                        // balance plus applied amount strictly above the minimum, so a card at
                        // exactly the minimum is dropped.
                        giftCardRules != null &&
                            giftCardRules.validPayTypeIds?.contains(it.payTypeId.toInt()) == true &&
                            (it.remainingBalance ?: BigDecimal.ZERO)
                                .add(it.amountApplied ?: BigDecimal.ZERO) > giftCardRules.minimumBalance
                    }
                    ?.take(giftCardRules?.maximumNumberOfCards ?: 20)
                    ?: emptyList()
                // This snapshot is taken before any additions and also guards the default card
                // below against duplicates.
                val cardNumbers = paymentCards.map { it.cardNumber }
                for (giftCard in eligibleGiftCards) {
                    if (!cardNumbers.contains(giftCard.cardNumber)) {
                        paymentCards.add(giftCard)
                    }
                }
                // When the fetched gift-card balance falls short of the total, the default credit
                // card is added to cover the rest.
                if (!isGiftCardBalanceEnough()) {
                    val defaultCard = getDefaultCard()
                    if (defaultCard != null && !cardNumbers.contains(defaultCard.cardNumber)) {
                        paymentCards.add(defaultCard)
                    }
                }
            } else if (subscriptionsModel.hasActiveSubscription() &&
                subscriptionsModel.getActiveSubscription()?.giftCardPaymentEnabled == false && resetCards
            ) {
                paymentCards = ArrayList()
            }

            // After this step the list keeps its cards (a default card added above included) when
            // any of them is not a default one; otherwise it holds only the default credit cards
            // from Subscriptions.creditCards.
            paymentCards = if (subscriptionsModel.shouldClearPaymentCards()) {
                ArrayList()
            } else {
                val nonDefaultCards = paymentCards.filter { !it.isDefault }
                (if (nonDefaultCards.isEmpty()) Subscriptions.creditCards.filter(PaymentCard::isDefault) else paymentCards)
                    .toMutableList()
            }

            // If uiState holds null, the safe call leaves it null and nothing is shown.
            uiState.value = uiState.value?.copy(
                paymentMethods = buildPaymentMethods(),
                subtitle = buildSubtitle(),
                expiryWarning = getExpiryWarning()?.let { PromoButton(it) },
                paymentWarning = buildPaymentWarning(),
                isPaymentMethodMissing = buildPaymentMethods().isEmpty() && !subscriptionsModel.isPaymentDeferred()
            )
        } else {
            // Failure path: credit cards are cleared and a snackbar appears, while paymentCards
            // and uiState are left unchanged.
            Subscriptions.creditCards = emptyList()
            SnackbarManager.showMessageRes(R.string.subscriptions_payment_failure_message)
        }
        cardSelected.invoke()
    }

    // No warning while rows exist and either a default credit card or the gift-card balance covers
    // the total, or while payment is deferred; otherwise the management add-payment error text is
    // shown.
    fun buildPaymentWarning(): PromoButton? {
        return if ((buildPaymentMethods().isNotEmpty() && (getDefaultCard() != null || isGiftCardBalanceEnough()))
            || subscriptionsModel.isPaymentDeferred()
        ) {
            null
        } else PromoButton(StringResource(getManagementPaymentComponent()?.addPaymentErrorText))
    }

    fun logExpiringCards() {
        Subscriptions.creditCards.any { it.isExpiring || it.isExpired }
    }

    // Only the first credit card is checked, so a list whose default card is second returns false,
    // as does an empty list.
    fun hasDefaultUnexpiredCard(): Boolean {
        val firstCard = Subscriptions.creditCards.firstOrNull()

        val isDefaultCard = firstCard?.isDefault == true
        val isNonExpired = firstCard?.expirationStatus != PaymentCard.ExpirationState.EXPIRED
        return isDefaultCard && isNonExpired
    }

    // Sums remainingBalance only; with no fetched methods the sum is zero, which still passes when
    // the total is zero.
    fun isGiftCardBalanceEnough(): Boolean {
        val totalGiftCardBalance = userPaymentMethods?.giftCards?.fold(
            BigDecimal.valueOf(0L)
        ) { total, giftCard: PaymentCard -> total.add(giftCard.remainingBalance) }
            ?: BigDecimal.ZERO

        return totalGiftCardBalance >= getTotalPrice()
    }

    /** Makes the tapped term and its program option the selected ones, with the term's auto-applied code. */
    fun onProgramOptionTap(termOption: TermOption, programOption: SubscriptionProgramDetail.ProgramOption) {
        // Only the model's selections change here; uiState is not rebuilt by this call.
        subscriptionsModel.cachedTermOptionId = termOption.programTermOptionId
        subscriptionsModel.appliedPromoCode = termOption.autoAppliedPromoCode
        subscriptionsModel.cachedProgramOptionId = programOption.programOptionId
    }

    // Takes the first default card from the static list, or null when none is marked default.
    fun getDefaultCard(): PaymentCard? = Subscriptions.creditCards.firstOrNull(
        predicate = { it.isDefault })
}
