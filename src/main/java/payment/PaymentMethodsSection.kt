/*
 * Builds fixed preview data for payment methods and the composable that lays it out. Each
 * PaymentMethodCard pairs a title resource, a list of options, an info text and a
 * PaymentMethodType. PaymentMethods stacks these sections in a scrolling column and wraps each one
 * in a rounded, elevated Card. It passes the section body to RecoveryContent2 along with the
 * selection callbacks and the shared PaymentFlowState.
 */
package payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.models.PaymentCard
import androidx.compose.ui.text.AnnotatedString as PriceText
import promo2.PromoButton
import promo2.PromoLink
import paymentflow.PaymentFlowState

/**
 * Both sections are tagged with these types; the two section lists use the same values.
 */
private val giftCardsType: PaymentMethodType = PaymentMethodType.Gift_Cards
private val creditCardsType: PaymentMethodType = PaymentMethodType.Credit_Cards

/**
 * The card balances are fixed text and are never added up anywhere.
 */
private val giftCardCards = listOf(
        CardOption("Gift Card *7684", PriceText("Balance: $30.00")),
        CardOption("Gift Card *6489", PriceText("Balance: $20.00")))

/**
 * The grouped entry starts selected and shows "Combined Balance: $50.00", which is the $30.00 and
 * $20.00 above written by hand. If a balance changes, this text must be changed too. All callbacks
 * do nothing, and the add entry comes last.
 */
private val giftCardOptions = listOf(
        GroupedGiftCardOption("Gift Cards (2)", "Combined Balance: $50.00", giftCardCards, isSelected = true,
                onClick = {},
                onExpand = {}),
        AddPaymentOption(R.string.add_gift_card, "", {}))

/**
 * Neither card starts selected; both keep the default PaymentCard.
 */
private val creditCardOptions = listOf(
        CreditCardOption("Visa 1111", PriceText("Default"), {}, R.drawable.ico_visa, isSelected = false),
        CreditCardOption("Amex 8847", PriceText("Expired 02/22"), {}, R.drawable.ico_amex,
                isSelected = false),
        AddPaymentOption(R.string.add_credit_card, "", {}))

/**
 * The alternate gift card section uses a single EgiftCardOption, built with its own PaymentCard()
 * and a true flag, instead of the grouped entry.
 */
private val giftCardBonusOptions = listOf(
        EgiftCardOption(
                "Gift Card *3684",
                PriceText("Balance: $20.00"),
                {},
                R.drawable.ico_gift_card_added,
                PaymentCard(),
                true),
        AddPaymentOption(R.string.add_gift_bonus_card, "", {}))

/**
 * Holds the same entries as creditCardOptions but as a separate list instance.
 */
private val creditCardAltOptions = listOf(
        CreditCardOption("Visa 1111", PriceText("Default"), {}, R.drawable.ico_visa, isSelected = false),
        CreditCardOption("Amex 8847", PriceText("Expired 02/22"), {}, R.drawable.ico_amex,
                isSelected = false),
        AddPaymentOption(R.string.add_credit_card, "", {}))

/**
 * Gift cards come first and other payment types second. The info strings repeat the literals in
 * SubscriptionPaymentDataForPreviews.
 */
val paymentMethodSections: List<PaymentMethodCard> = listOf(
        PaymentMethodCard(R.string.gift_cards, giftCardOptions,
                "If selected, your combined gift card balance will be charged before your default method. You can still use your Gift Cards as normal.",
                giftCardsType),
        PaymentMethodCard(R.string.other_payment_types, creditCardOptions,
                "This payment is used once the Gift Card Balance is empty or insufficient to cover cost of renewal.",
                creditCardsType))

/**
 * Only the gift card section differs from paymentMethodSections.
 */
val paymentMethodSectionsAlt: List<PaymentMethodCard> = listOf(
        PaymentMethodCard(R.string.gift_cards, giftCardBonusOptions,
                "If selected, your combined gift card balance will be charged before your default method. You can still use your Gift Cards as normal.",
                giftCardsType),
        PaymentMethodCard(R.string.other_payment_types, creditCardAltOptions,
                "This payment is used once the Gift Card Balance is empty or insufficient to cover cost of renewal.",
                creditCardsType))

// One card per payment method section, separated by a fixed spacer.
@Composable
fun ColumnScope.PaymentMethods(paymentMethodCards: List<PaymentMethodCard>,
                   contentPadding: PaddingValues, paymentMethodsState: PaymentFlowState, bottomPadding: Dp,
                   onCardSelected: PromoButton, onAddCard: PromoLink) {
    // weight(1f) lets the column take the height left over in the parent, which is why this
    // function extends ColumnScope. The padding comes after verticalScroll, so bottomPadding adds
    // space after the last card that the user reaches by scrolling.
    Column(
            Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bottomPadding)
    ) {
        // An empty list leaves an empty column. A spacer follows every card, including the last
        // one.
        for (paymentMethodCard in paymentMethodCards) {
            Card(
                    Modifier.padding(contentPadding),
                    shape = RoundedCornerShape(10.dp),
                    elevation = 18.dp) {
                // RecoveryContent2 returns composable content, which is run here, inside the Card,
                // with the current composer.
                RecoveryContent2(paymentMethodCard, onCardSelected, onAddCard, paymentMethodsState).invoke(currentComposer, 0)
            }
            Spacer(Modifier.height(10.dp))
        }
    }
}
