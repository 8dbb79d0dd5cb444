/*
 * Holds small top-level lambdas for the home, cart, payment and offer screens: snackbar error
 * handlers, no-op callbacks, semantics and navigation option blocks, and mappers over cart, offer
 * and pricing models. HomeClickHandler exposes all of them through one single-argument function
 * type. It chooses a lambda by an integer kind and casts its argument to that lambda's type. The
 * snackbar handlers share the SnackbarManager.instance singleton. Callers pass only the number, so
 * the branch order in HomeClickHandler must stay in step with the kinds they use.
 */
package com.telneto.bread.features.home

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.EligibleOffer
import com.telneto.bread.common.models.OfferItem
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.features.cart.CartEvent
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.payment.PaymentAction
import java.math.BigDecimal

/* ──────────────────────────────────────────────────────────────────────────────────
   Navigation & Basic Actions
   ────────────────────────────────────────────────────────────────────────────────── */

/** Shows the given modal. */
val onShowModal: (ModalData) -> Unit = {
    ModalController.show(it)
}

/** Arguments for opening the cafe finder from the find-cafe link. */
val findCafeArguments: (Context) -> Map<String, Boolean> = {
    mapOf(
        "FROM_CART_SUMMARY" to false,
        "FROM_FIND_CAFE_LINK" to true,
    )
}

/**
 * Returns the item's name as it is; kind 2.
 */
val cartItemName: (CartItem) -> String = { it.name }

/**
 * Adds no semantics properties; kind 3.
 */
val clearSemantics: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * Same empty block as clearSemantics, kept as a separate value for kind 4.
 */
val emptySemantics: SemanticsPropertyReceiver.() -> Unit = {}

/** Navigates without stacking a second copy of the destination. */
val singleTopNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}

/**
 * Same single-top setting as singleTopNavOptions, reached as kind 6.
 */
val otherSingleTopNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}

/* ──────────────────────────────────────────────────────────────────────────────────
   Cart Events
   ────────────────────────────────────────────────────────────────────────────────── */

/** Show a generic error + retry via SnackbarManager. */
val onCartError: (TelnetoException) -> Unit = { telnetoException ->
    SnackbarManager.instance.showMessageRes(R.string.generic_error_with_retry)
}

/**
 * Ignores every cart event; kind 8.
 */
val onCartEvent: (CartEvent) -> Unit = {}

/**
 * Ignores the tapped item; kind 9.
 */
val onItemClick: (CartItem) -> Unit = {}

/**
 * Returns the category's key typed as Any?; kind 10.
 */
val categoryKey: (ProductGridCategory) -> Any? = { category ->
    category.key
}

/** Ignores the error. */
val onErrorDialogOk: (TelnetoException) -> Unit = {
    // No-op
}

/** Braze cards marked as inbox cards, newest first. */
val inboxCards: (List<Card>) -> List<Card> = { cards ->
    cards.filter { it.extras["cardType"] == "inbox" }
        .sortedByDescending { it.created }
}

/**
 * Shows the oops message whatever the exception holds; kind 13.
 */
val onOopsError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.oops_error_message)
}

/* ──────────────────────────────────────────────────────────────────────────────────
   Payments & Subscriptions
   ────────────────────────────────────────────────────────────────────────────────── */

/** Shows the update-card failure message. */
val onFetchPaymentCardError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.subscriptions_update_card_failure)
}

/** Shows the update-card failure message. */
val onFetchPaymentCardForUpdateError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.subscriptions_update_card_failure)
}

/** Shows a generic error + retry message. */
val onFetchPaymentCardForChangeError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.generic_error_with_retry)
}

/** Shows the payment failure message. */
val onUpdatePaymentCardError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.subscriptions_payment_failure_message)
}
/**
 * The gift-card predicate and its negation on the next line split a list, filtered once with each,
 * into two parts with no overlap.
 */
val isGiftCardOfferType: (PaymentCard) -> Boolean = { it.isGiftCard }
val isNotGiftCardOfferType: (PaymentCard) -> Boolean = { !it.isGiftCard }

/**
 * Ignores every payment action; kind 20.
 */
val onPaymentAction: (PaymentAction) -> Unit = {}

/**
 * Same generic retry message as onCartError; kind 21.
 */
val onPaymentReceivedError: (TelnetoException) -> Unit = {
    SnackbarManager.instance
        .showMessageRes(R.string.generic_error_with_retry)
}
/**
 * A quantity of 2 with a parent modifier item named Large gives 2x Large. A null variant or parent
 * item prints as null, giving 2x null.
 */
val onProductDescription: (ProductComponent) -> String = {
    val quantity = it.quantity
    val variant = it.variant
    "${quantity}x ${variant?.parentModifierItem?.name}"
}
/**
 * Same as onProductDescription without the x, so the same example gives 2 Large.
 */
val onProductDescriptionWithoutX: (ProductComponent) -> String = {
    val quantity = it.quantity
    val variant = it.variant
    "$quantity ${variant?.parentModifierItem?.name}"
}
/**
 * A null item list becomes an empty one, so callers can iterate without a null check.
 */
val onOfferItems: (EligibleOffer) -> List<OfferItem> = {
    (it.items ?: emptyList())
}
/**
 * Pairs the item id with the adjusted price, and either may be null; onPreviewItemsToMap builds
 * the same pair shape from pricing-rule items.
 */
val onOfferItemsToMap: (OfferItem) -> Pair<Long?, BigDecimal?> = {
    (it.itemId to it.adjPrice)
}
val onPreviewItemsToMap: (DynamicPricingRules.Items) -> Pair<Long?, BigDecimal?> = {
    (it.itemId to it.adjPrice)
}
/**
 * Takes the adjusted price back out of a pair built by either of the two mappers above.
 */
val onOfferMapBasePrice: (Pair<Long?, BigDecimal?>) -> BigDecimal? = {
    it.second
}
/**
 * Sets a fixed English content description; kind 28.
 */
val seeAllDrinksSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "See All Drinks"

}

/**
 * Empty block run for any kind outside 0 to 28.
 */
val otherEmptySemantics: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * One of the actions above, chosen by [kind] (their order in this file), where a single
 * one-argument function is expected.
 */
class HomeClickHandler<R>(private val kind: Int) : (Any?) -> R {

    /**
     * Each branch casts p1 to its lambda's parameter type, so passing the wrong argument for a
     * kind throws ClassCastException here. The final cast to R is unchecked under erasure, so a
     * mismatched R fails only where the caller uses the result. Branches such as 0, 7 and 11 yield
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): R = when (kind) {
        0 -> onShowModal(p1 as ModalData)
        1 -> findCafeArguments(p1 as Context)
        2 -> cartItemName(p1 as CartItem)
        3 -> clearSemantics(p1 as SemanticsPropertyReceiver)
        4 -> emptySemantics(p1 as SemanticsPropertyReceiver)
        5 -> singleTopNavOptions(p1 as NavOptionsBuilder)
        6 -> otherSingleTopNavOptions(p1 as NavOptionsBuilder)
        7 -> onCartError(p1 as TelnetoException)
        8 -> onCartEvent(p1 as CartEvent)
        9 -> onItemClick(p1 as CartItem)
        10 -> categoryKey(p1 as ProductGridCategory)
        11 -> onErrorDialogOk(p1 as TelnetoException)
        // Only the List type is checked, not the element type, so non-Card elements fail later
        // inside the filter.
        12 -> inboxCards(p1 as List<Card>)
        13 -> onOopsError(p1 as TelnetoException)
        14 -> onFetchPaymentCardError(p1 as TelnetoException)
        15 -> onFetchPaymentCardForUpdateError(p1 as TelnetoException)
        16 -> onFetchPaymentCardForChangeError(p1 as TelnetoException)
        17 -> onUpdatePaymentCardError(p1 as TelnetoException)
        18 -> isGiftCardOfferType(p1 as PaymentCard)
        19 -> isNotGiftCardOfferType(p1 as PaymentCard)
        20 -> onPaymentAction(p1 as PaymentAction)
        21 -> onPaymentReceivedError(p1 as TelnetoException)
        22 -> onProductDescription(p1 as ProductComponent)
        23 -> onProductDescriptionWithoutX(p1 as ProductComponent)
        24 -> onOfferItems(p1 as EligibleOffer)
        25 -> onOfferItemsToMap(p1 as OfferItem)
        26 -> onPreviewItemsToMap(p1 as DynamicPricingRules.Items)
        27 -> onOfferMapBasePrice(p1 as Pair<Long?, BigDecimal?>)
        28 -> seeAllDrinksSemantics(p1 as SemanticsPropertyReceiver)
        else -> otherEmptySemantics(p1 as SemanticsPropertyReceiver)
    } as R
}
