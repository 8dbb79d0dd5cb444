/*
 * Holds the state of one eGift card purchase form, with a sender built from the signed-in
 * account's name and email in init. loadCatalog fills catalog, which getSelectedAmount and
 * isAmountAllowed use for the default amount and the order ceiling. isReadyToCheckout decides
 * whether the form is complete, and toCartItem packs the current state into a CartItem. reset
 * clears the form fields but leaves catalog, sender, cartCode and cartItemId unchanged.
 */
package com.telneto.bread.egiftcard

import app.auth2.AuthManager
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.GiftCardRecipient
import com.telneto.bread.common.models.GiftCardSender
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.PlaceholderHelper
import com.telneto.bread.common.utils.InputPatterns
import com.telneto.bread.network.models.EGiftCard
import com.telneto.bread.network.models.EGiftCardCatalog
import com.telneto.bread.network.services.GiftCardService
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import app.injection.AppGlobals
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import org.joda.time.DateTime

class GiftCardPurchase @Inject constructor() {

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var emailValidator: EmailValidator
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var validator: InputPatterns
    @Inject
    lateinit var service : GiftCardService

    var catalog: EGiftCardCatalog? = null

    var cartCode: String = ""
    var quantity: Int = 1
    var selectedCard: EGiftCard? = null
    var deliveryDate: DateTime? = null
    var recipient = GiftCardRecipient()
    lateinit var sender: GiftCardSender
    var cartItemId = 0L
    var confirmEmail: String? = null
    /**
     * Zero means no custom amount, and getSelectedAmount then falls back to the catalog default.
     */
    var customAmount: BigDecimal = BigDecimal.ZERO
    var message: String = ""
    var checkoutStarted: Boolean = false

    init {
        // Each @Inject field is assigned here by hand, either from the app component's providers
        // or by direct construction.
        AppGlobals.appComponent.let { appComponent ->
            orderManager = appComponent.cartModelProvider.get()
            emailValidator = EmailValidator(PlaceholderHelper())
            telnetoAccountManager = appComponent.telnetoAccountManagerProvider.get()
            validator = InputPatterns()
            service = appComponent.giftCardServiceProvider.get()
            // Null name parts are dropped, so first name "Ann" with no last name gives "Ann", and
            // with neither part the result is an empty string.
            val name = listOfNotNull(telnetoAccountManager.accountStore.getFirstName(), telnetoAccountManager.accountStore.getLastName()).joinToString(" ")
            val email = telnetoAccountManager.accountStore.getEmail() ?: ""
            sender = GiftCardSender(name, email)
        }
    }

    fun reset() {
        customAmount = BigDecimal.ZERO
        quantity = 1
        deliveryDate = null
        recipient = GiftCardRecipient()
        confirmEmail = null
        message = ""
        selectedCard = null
        checkoutStarted = false
    }

    suspend fun loadCatalog() {
       val response = service.getEGiftCardCatalogAsync()
        // On an unsuccessful response, catalog keeps its previous value, which stays null before
        // the first successful load.
        if (response.isSuccessful) {
            catalog = response.body()
        }
    }

    fun toCartItem(): CartItem {
        // CartItem is Java: name, item design, message, recipient, sender, amount, quantity, item id,
        // sequence number (the line item), vendor cart item id (the cart code), delivery date.
        return CartItem(
            selectedCard?.name,
            selectedCard?.itemDesign,
            message,
            recipient,
            sender,
            getSelectedAmount(),
            quantity,
            selectedCard?.itemId ?: 0L,
            cartItemId,
            cartCode,
            deliveryDate)
    }

    fun isReadyToCheckout() : Boolean {
        // This requires a card, a positive amount, a valid recipient and sender, a well-formed
        // recipient email equal to confirmEmail, and a non-empty message that matches
        // descriptionPattern.
        return selectedCard != null &&
            getSelectedAmount() > BigDecimal.ZERO &&
            (recipient.isValid() && sender.isValid()) &&
            getSelectedAmount() > BigDecimal.ZERO &&
            (emailValidator.isValidEmail(recipient.emailAddress) &&
            recipient.emailAddress == confirmEmail &&
            !message.isNullOrEmpty() &&
            isMessageValid())
    }

    fun getSelectedAmount(): BigDecimal {
        // A custom amount of 25 wins over the catalog. At 0, the first preselected amount flagged
        // default is used, and with no catalog or no default the result is 0, which fails
        // isReadyToCheckout.
        return when {
            customAmount > BigDecimal.ZERO
                -> customAmount
            else
                -> BigDecimal(catalog?.preselectedAmounts
                    ?.firstOrNull { it.default }
                    ?.amount ?: 0.0)
        }
    }

    fun isMessageValid() : Boolean {
        return validator.descriptionPattern.matcher(message).matches()
    }

    fun isAmountAllowed(totalAmount: BigDecimal) :Boolean {
        // With HALF_DOWN rounding, 200.005 becomes 200.00 and passes, while 200.006 becomes 200.01
        // and is rejected.
        val total = totalAmount.setScale(2, RoundingMode.HALF_DOWN)
        // The upper limit is the catalog's maxOrderAmount, or 200 when the catalog or its maximum
        // is missing. The lower limit is fixed at 2.00, and both bounds are inclusive.
        return total <= BigDecimal(catalog?.maxOrderAmount?:200).setScale(2)
                && total >= BigDecimal(2).setScale(2)
    }

    companion object

}
