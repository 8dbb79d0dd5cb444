/*
 * Holds the payment picker's state: the selected cards, and the section list the UI observes
 * through paymentOptionsState. Loaded methods arrive through onPaymentMethodsLoaded, and taps and
 * added cards pass through togglePaymentCard. Every change ends in updateState, which rebuilds
 * PaymentMethodSections from userPaymentMethods, selectedCards and orderTotal, then recomputes the
 * banners. isSubscription and orderTotal are plain vars, so they must be set before methods load
 * for the filtering and the section layout to use them.
 */
package com.telneto.bread.features.payment

import app.payment2.CardFormatter
import app.payment2.PaymentCardType
import app.cart.utils.CartHelper
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.network.models.GiftCardRules
import com.stripe.android.camera.p_2
import app.cart.chase.GiftCardStore
import org.joda.time.DateTime
import subscriptionpayment.PaymentStrings
import paymentflow.PaymentFlowState
import app.payment.PaymentMethodSections
import app.location.PaymentMethodType
import promo2.PromoButton
import promo2.PromoLink
import app.orderui.ComposeUtils as StateFactory
import java.math.BigDecimal

class PaymentSelectionViewModel(
    val state: PaymentFlowState,
    val event: (Any) -> Unit = {},
    isDefaultSelectionDisabled: Boolean = false,
    giftCardStrings: PaymentStrings? = null,
    showLowBalanceWarning: Boolean = true,
    isAddingEnabled: Boolean = true) {

    val titleResId = if (state == PaymentFlowState.EDIT) R.string.payment_and_gcs else R.string.select_payment_type

    var userPaymentMethods: UserPaymentMethods? = null
    // Replaced as a whole on every updateState call with the ordered section objects.
    val paymentOptionsState = StateFactory.mutableStateOf(emptyList<Any>())
    var orderTotal = BigDecimal.ZERO

    var isSubscription = false
    var expiryWarning: PromoButton? = null
    var lowBalanceWarning: PromoLink? = null
    var hasGiftCards = false

    // togglePaymentCard keeps at most one non-gift card in this list, alongside any number of gift
    // cards.
    var selectedCards = mutableListOf<PaymentCard>()
    val isDefaultSelectionDisabled: Boolean
    val giftCardStrings: PaymentStrings?
    val showLowBalanceWarning: Boolean
    var paymentMethodType = PaymentMethodType.CREDIT_CARD
    val isAddingEnabled: Boolean

    // Any mix of gift cards with a military (isAAFES) or campus card, in either order, is refused
    // with a snackbar. Gift cards toggle by cardNumber, or as one block in subscriptions. Any
    // other card replaces the current non-gift card, so tapping the selected credit card again
    // keeps it selected.
    fun togglePaymentCard(paymentCard: PaymentCard) {
        // A Google Pay tap in a subscription is dropped, with no message and no state refresh.
        if (paymentCard.isGooglePay && isSubscription) return

        if (paymentCard.isAAFES && selectedCards.any { it.isGiftCard }) {
            SnackbarManager.showMessageRes(R.string.cant_split_military_card_payment)
            return
        } else if (selectedCards.any { it.isAAFES } && paymentCard.isGiftCard) {
            SnackbarManager.showMessageRes(R.string.cant_split_military_card_payment)
            return
        }

        if (paymentCard.isCampusCard && selectedCards.any { it.isGiftCard }) {
            SnackbarManager.showMessageRes(R.string.cant_split_campus_card_payment)
            return
        } else if (selectedCards.any { it.isCampusCard } && paymentCard.isGiftCard) {
            SnackbarManager.showMessageRes(R.string.cant_split_campus_card_payment)
            return
        }

        when (CardFormatter.cardType(paymentCard)) {
            PaymentCardType.EGIFTCARD -> {
                if (isSubscription) {
                    // In subscriptions all gift cards are selected or deselected together
                    val hasCards = selectedCards.any { it.isGiftCard }
                    val gcs = userPaymentMethods?.giftCards ?: emptyList()
                    selectedCards.removeAll { it.isGiftCard }
                    // With 3 stored gift cards and none selected, one tap selects all 3 and the
                    // next tap removes all of them.
                    if (!hasCards) selectedCards.addAll(gcs)
                } else {
                    val index = selectedCards.indexOfFirst { it.cardNumber == paymentCard.cardNumber }
                    if (index != -1) {
                        selectedCards.removeAt(index)
                    } else {
                        selectedCards.add(paymentCard)
                    }
                }
            }
            else -> {
                selectedCards.removeIf { !it.isGiftCard }
                selectedCards.add(paymentCard)
            }
        }
        updateState()
    }

    fun updateState() {
        CardFormatter.validateSelection(selectedCards, orderTotal, BigDecimal.ZERO)
        val methods = userPaymentMethods
        val clickListener = PaymentCardClickFunction(this)
        val clickListener2 = AddPaymentMethodFunction(this)
        val sections = PaymentMethodSections(methods, selectedCards, clickListener, clickListener2, orderTotal,state, giftCardStrings, isSubscription, isDefaultSelectionDisabled)
        val list = mutableListOf<Any>()
        val creditCardSection = sections.creditCardsSection
        // Subscriptions list gift cards, only when the config switch allows it, then credit cards.
        if (isSubscription) {
            if (sections.globalConfig.isGiftCardAsSubscriptionsPaymentEnabled)
                list.add(sections.giftCardSection())
            list.add(creditCardSection)
        } else {
            // Outside editing, this reduces to: shown when the cafe has campus information or
            // campus payment is allowed. For example, no campus information and payment not
            // allowed gives false.
            val showMilitaryAndCampus = if (sections.editing) { sections.campusAndMilitarySection().paymentMethods.isNotEmpty() } else { val availability = sections.paymentMethodAvailability; !((availability.currentCafeModel.campusInformation == null || availability.isCampusPaymentAllowed(false)) && !sections.paymentMethodAvailability.isCampusPaymentAllowed(false)) }
            list.add(creditCardSection)
            k_2.C(list, sections.giftCardSection(), sections.paymentMethodAvailability.globalConfigModel.isGiftCardAddable)
            val paymentMethodAvailability = sections.paymentMethodAvailability

            val cartModel = paymentMethodAvailability.cartModel
            val cafeModel = paymentMethodAvailability.currentCafeModel
            val isBonus = CartHelper.hasEGiftOrBonusCards(cartModel)
            val currentCafe = cafeModel.currentCafe
            val configurationModel = paymentMethodAvailability.globalConfigModel

            val containsPayPal = currentCafe?.let { configurationModel.isPayPalEnabledForCafe(it) } ?: false
            // Editing forces true, and a cart without PayPal, or with eGift or bonus cards, forces
            // false. Otherwise it is true when the fulfillment time falls before now plus
            // futurePayPalDays, which defaults to 14. With no limit set, an order 10 days out
            // gives true and one 20 days out gives false; a missing time gives false.
            val disableFutureOrders = if (sections.editing)
                true
            else if (!containsPayPal || isBonus)
                false
            else {
                val nextTime = CartHelper.getFulfillmentTime(cartModel)
                val futureOrderLimit = configurationModel.futurePayPalDays ?: 14
                val futureOrderDate = DateTime.now().plusDays(futureOrderLimit)
                nextTime?.isBefore(futureOrderDate) == true
            }
            k_2.C(list, sections.paypalsSection, disableFutureOrders)

            k_2.C(list, sections.campusAndMilitarySection(), showMilitaryAndCampus)
        }
        paymentOptionsState.value = list
        // Only subscriptions get an expiry banner, built from all stored credit cards.
        val banner = if (isSubscription) sections.cardStatusHelper.createPaymentBanner(methods?.creditCards ?: emptyList()) else null
        expiryWarning = banner?.let { PromoButton(it) }

        val primaryCard = methods?.creditCards?.find { it.isDefault }
        var gcWarning: PromoLink? = null
        val cardExpiredOrExpiring = primaryCard?.isExpiring == true || primaryCard?.isExpired == true
        // Each gift card's remaining balance plus its applied amount is summed and compared with
        // the cart total. For example, cards at 10 and 5 with nothing applied, on a total of 20,
        // give a limit error.
        val hasLimitError = if (sections.containsAllGiftCards()) {
            val containsEnoughBalance = sections.giftCards().map {
                val amount = it.remainingBalance
                val amountApplied = it.amountApplied ?: BigDecimal.ZERO
                return@map amount.add(amountApplied)
            }.fold(BigDecimal.valueOf(0)) { total, balance -> total.add(balance) } >= sections.cartTotal
            !containsEnoughBalance
        } else {
            false
        }

        // The link needs a short gift card balance, a default card that is missing, expired or
        // expiring, and otherPaymentTypes; otherwise lowBalanceWarning becomes null.
        if ((cardExpiredOrExpiring && hasLimitError || primaryCard == null && hasLimitError) && sections.otherPaymentTypes) {
            gcWarning = PromoLink(StringResource(sections.paymentInfo?.insufficientGiftCardBalanceErrorMessage))
        }
        lowBalanceWarning = gcWarning
        hasGiftCards = sections.selectedCards.any { it.isGiftCard }
    }

    // Null is ignored. The card goes into pendingCards first, so the credit-card lookup in
    // selectMatchingCard, which reads that list, can match it.
    fun addPaymentCard(card: PaymentCard?) {
        if (card == null) return
        GiftCardStore.pendingCards.add(card)
        selectMatchingCard(card)
        updateState()
    }

    // In subscriptions, gift cards are filtered before being stored. With no rules, every gift
    // card is dropped. Otherwise a card needs a payTypeId in validPayTypeIds and a
    // remaining-plus-applied balance strictly above minimumBalance, and only the first
    // maximumNumberOfCards (or 20) are kept. With a minimum of 5, a card at 3 with 2 applied is
    // dropped.
    fun onPaymentMethodsLoaded(methods: UserPaymentMethods?, rules: GiftCardRules?, primaryOverride: PaymentCard?) {
        if (isSubscription) {
            methods?.giftCards = methods?.giftCards?.filter { giftCard ->
                if (rules == null) return@filter false
                val maxCards = rules.validPayTypeIds?.contains(giftCard.payTypeId?.toInt()) ?: false
                if (!maxCards) return@filter false
                val giftCardBalance = giftCard.remainingBalance ?: BigDecimal.ZERO
                val appliedBalance = giftCard.amountApplied ?: BigDecimal.ZERO
                val totalBalance = giftCardBalance.add(appliedBalance)
                val hasEnoughBalance = totalBalance.compareTo(rules.minimumBalance) == 1
                return@filter hasEnoughBalance
            }?.take(rules?.maximumNumberOfCards ?: 20)
        }
        userPaymentMethods = methods
        // An empty or null Apple Pay list keeps CREDIT_CARD.
        paymentMethodType = if (!methods?.applePays.isNullOrEmpty()) PaymentMethodType.APPLE_PAY else PaymentMethodType.CREDIT_CARD
        if (primaryOverride != null) selectMatchingCard(primaryOverride)
        // The default credit card is auto-selected only when neither the override nor earlier
        // selections filled selectedCards.
        if (selectedCards.isEmpty() && !isDefaultSelectionDisabled) {
            userPaymentMethods?.creditCards?.find { it.isDefault }?.let { togglePaymentCard(it) }
        }
        updateState()
    }

    // Finds the stored counterpart of card, credit cards by cardAlias and gift cards by
    // cardNumber, and toggles that instance. No match, or a card of neither kind, changes nothing.
    // Calling it for a gift card that is already selected deselects it.
    fun selectMatchingCard(card: PaymentCard) {
        val paymentMethods = when {
            card.isCreditCard -> {
                val creditCards = userPaymentMethods?.creditCards?.let { p_2.A(it) }
                k_2.D(creditCards, p_2.A(GiftCardStore.pendingCards)).find { card.cardAlias == it.cardAlias }
            }
            card.isGiftCard -> {
                k_2.D(userPaymentMethods?.giftCards, GiftCardStore.addedGiftCards()).find { card.cardNumber == it.cardNumber }
            }
            else -> null
        }
        paymentMethods?.let { togglePaymentCard(it) }
    }

    init {
        this.isDefaultSelectionDisabled = isDefaultSelectionDisabled
        this.giftCardStrings = giftCardStrings
        this.showLowBalanceWarning = showLowBalanceWarning
        this.isAddingEnabled = isAddingEnabled
    }
}
