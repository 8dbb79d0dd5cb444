package checkout

import androidx.compose.foundation.text.o1_2
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.Slot
import contracts.CheckoutView
import org.joda.time.DateTime
import java.io.Serializable
import java.math.BigDecimal

/**
 * The checkout sheet's order: contact details, instructions, selected payment cards, CVV and
 * zipcode entry, fulfillment time and submission. The host screen ([CheckoutHost]) hands it to the
 * sheet, which tells it what the guest enters and reads back what to show.
 */
interface CheckoutModel {
    val isResumed: Boolean
    val specialInstructions: String?
    val contentDescription: String?

    fun attachView(view: CheckoutView)
    fun initialize()
    fun onCheckoutViewCreated()
    fun onAppBackgrounded()
    fun onFulfillmentTimeExpired()
    fun isOrderComplete(): Boolean
    fun isOrderInProgress(): Boolean
    fun refreshCheckout()
    fun refreshCart()
    fun refreshPayments()
    fun refreshFulfillment()
    fun setProcessing(processing: Boolean)
    fun submitOrder(cards: ArrayList<PaymentCard>)

    fun showPricingSummary(): Boolean
    fun formattedTotal(): String
    fun totalValue(): BigDecimal?
    fun googlePayTotalPrice(): String?
    fun isMinimumDeliveryAmountMet(): Boolean
    fun minimumDeliveryAmount(): String?
    fun isPaymentNotRequired(): Boolean
    fun isSmartTipEnabled(): Boolean
    fun saveTipSelection(selection: o1_2)
    fun charityDisclaimerVisibility(): Int
    fun charityRoundUpData(): Serializable?

    fun isDelivery(): Boolean
    fun deliveryAddress(): Address?
    fun currentOrderType(): OrderType
    fun isCurbsideUnavailable(): Boolean
    fun setFulfillmentTime(time: DateTime)
    fun selectSlot(slot: Slot)
    fun selectSlotForOrderType(slot: Slot, orderType: OrderType)
    fun switchOrderType(orderType: OrderType)

    fun hasContactInfo(): Boolean
    fun contactInfoText(): String?
    fun firstName(): String?
    fun lastName(): String?
    fun email(): String?
    fun phoneNumber(): String?
    fun phoneExtension(): String?
    fun setFirstName(firstName: String?)
    fun setLastName(lastName: String?)
    fun setEmail(email: String?, onSaved: () -> Unit)
    fun setPhoneNumber(phoneNumber: String?)
    fun setPhoneExtension(extension: String?)
    fun saveContactInfo()

    fun hasInstructions(): Boolean
    fun hasSpecialInstructions(): Boolean
    fun hasRequiredInstructions(): Boolean
    fun showInstructionsHint(): Boolean
    fun instructionsTitleRes(): Int
    fun instructionsHintRes(): Int

    fun selectedPaymentCards(): ArrayList<PaymentCard>
    fun setSelectedPaymentCards(cards: ArrayList<PaymentCard>?)
    fun clearSelectedPaymentCards()
    fun addPaymentCard(card: PaymentCard)
    fun updatePaymentCards(cards: ArrayList<PaymentCard>)
    fun locallyStoredPaymentCards(): ArrayList<PaymentCard>
    fun setLocallyStoredPaymentCards(cards: ArrayList<PaymentCard>?)
    fun onPaymentCardsChanged()
    fun setCampusCardToken(token: String?)
    fun refreshPayPalState()
    fun isAddingPayPal(): Boolean
    fun isGooglePayEnabled(): Boolean
    fun isGooglePayReady(): Boolean
    fun hasGooglePayCard(): Boolean
    fun isGooglePaySelected(): Boolean
    fun setGooglePaySelected(selected: Boolean)
    fun googlePayDisclaimerVisibility(): Int

    fun cvv(): String?
    fun setCvv(cvv: String)
    fun isCvvValid(): Boolean
    fun updateCvvState()
    fun cvvLayoutVisibility(): Int
    fun cvvWarningVisibility(): Int
    fun cvvHint(emptyData: Boolean): Int?
    fun cvvError(): Int?

    fun zipcode(): String?
    fun setZipcode(zipcode: String)
    fun setZipcodeError(isError: Boolean)
    fun isZipcodeRequired(): Boolean
    fun isZipcodeValid(): Boolean
    fun zipcodeWarningVisibility(): Int
    fun zipcodeHint(emptyData: Boolean): Int?
    fun zipcodeError(): Int?
}
