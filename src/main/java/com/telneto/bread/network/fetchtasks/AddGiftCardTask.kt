/*
 * Checks a gift card and turns it into a PaymentCard on a background RoboAsyncTask. call() first
 * runs a balance inquiry. It rejects cards with no balance and, when the card is for
 * subscriptions, cards the subscription rules refuse. It then either builds the card on the device
 * or registers it with the server. Both paths copy details from the inquiry onto the card, which
 * is held in mNewPaymentCard and returned. Every rejection leaves call() as a thrown
 * TelnetoException.
 */
package com.telneto.bread.network.fetchtasks

import android.content.res.Resources
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.BalanceInquiryBody
import com.telneto.bread.common.models.BalanceInquiryResponse
import com.telneto.bread.common.models.NewGiftCard
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.PaymentCardNameGenerator
import com.telneto.bread.common.utils.PublicKeyLoader
import com.telneto.bread.common.utils.RsaEncryptor
import com.telneto.bread.network.models.GiftCardRequestModel
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.network.services.AddGiftCardService
import com.telneto.bread.network.services.GiftCardService
import com.telneto.bread.network.utils.RequestTagKeys
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionsModel
import app.injection.AppGlobals as Injector
import java.math.BigDecimal
import javax.inject.Inject
import app.messages.ApiErrorMapper
import app.messages.ErrorMessageIds

open class AddGiftCardTask(
    private val resources: Resources,
    private val mBillingId: String,
    private val mNewGiftCard: NewGiftCard,
    private val mCurrentCafeId: String,
    private val mLocalSave: Boolean,
    private val fromSubscriptions: Boolean
) : RoboAsyncTask<PaymentCard>() {

    @Inject
    lateinit var addGiftCardService: AddGiftCardService

    @Inject
    lateinit var giftCardRequestModel: GiftCardRequestModel

    @Inject
    lateinit var giftCardService: GiftCardService

    @Inject
    lateinit var telnetoExceptionBuilder: ApiErrorMapper

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    /**
     * Set during call() by handleValidCard or addNewCard, and null before then.
     */
    private var mNewPaymentCard: PaymentCard? = null

    @Throws(TelnetoException::class)
    override fun call(): PaymentCard? {
        getCardBalance()
        return mNewPaymentCard
    }

    @Throws(TelnetoException::class)
    private fun addNewCard(giftCardBalance: BalanceInquiryResponse) {
        // The card number and PIN reach the server only in the form the request model encrypts;
        // the other three constructor arguments are left empty.
        val giftCard = NewGiftCard(
            giftCardRequestModel.getEncryptedGiftCardDetails(mNewGiftCard),
            "", "", ""
        )
        // Retrofit's execute() blocks until the response arrives, so this task has to run off the
        // main thread.
        val resp = addGiftCardService.addGiftCard(mBillingId, giftCard, RequestTagKeys.SendAcfSensorDataFlag(true))
            .execute()
        // On failure the response becomes a TelnetoException and mNewPaymentCard stays null.
        if (resp.isSuccessful) {
            mNewPaymentCard = resp.body()
            // The balance details come from the earlier inquiry, not from the add response.
            enrichGCResponse(giftCardBalance, mNewPaymentCard)
        } else {
            throw telnetoExceptionBuilder.toTelnetoException(resp)
        }
    }

    /**
     * Builds a GIFT card from the entered number and PIN only; the !! throws if the argument is
     * null.
     */
    private fun buildNewCardFromOld(newGiftCard: NewGiftCard?): PaymentCard {
        val addedGiftCard = PaymentCard("GIFT")
        addedGiftCard.cardNumber = newGiftCard!!.cardNumber
        addedGiftCard.setGiftCardPin(newGiftCard.cardPin)
        return addedGiftCard
    }

    // Copies type, balance and pay type from the first balance entry onto the card
    private fun enrichGCResponse(giftCardBalance: BalanceInquiryResponse?, mGetPaymentCard: PaymentCard?) {
        // Nothing changes when the inquiry result is null or has no balance entries; only the
        // first entry is ever read.
        if (giftCardBalance != null && !giftCardBalance.giftCardBalance.isEmpty()) {
            val gcb = giftCardBalance.giftCardBalance[0]

            mGetPaymentCard!!.cardType = if (gcb.isPromoCard) "PROMO" else "GIFT"
            // A null balance string leaves remainingBalance null; a string that is not numeric
            // makes BigDecimal throw NumberFormatException.
            mGetPaymentCard.remainingBalance = gcb.giftCardBalance?.let { BigDecimal(it) }
            mGetPaymentCard.payTypeId = gcb.payTypeId.toString()

            // The expiry date is copied only for virtual event code cards.
            if (mGetPaymentCard.isVirtualEventCode) {
                mGetPaymentCard.expiryDate = gcb.cardExpirationDate
            }
        }
    }

    @Throws(TelnetoException::class)
    private fun getCardBalance() {
        val balanceInquiryBody = BalanceInquiryBody(mNewGiftCard.cardNumber, mNewGiftCard.cardPin, mCurrentCafeId)
        val resp = giftCardRequestModel.performBalanceInquiry(balanceInquiryBody)
        // A null response and a response with an error status both end the task with the balance
        // retrieval error.
        if (resp == null || !resp.isSuccessful) {
            throw TelnetoException(R.string.gift_card_balance_retrieval_error)
        }
        val giftCardBalance = resp.body()!!
        // compareTo >= 0 means the balance is zero or negative: 0.00 is rejected and 0.01 passes.
        if (BigDecimal.ZERO.compareTo(giftCardBalance.remainingBalance) >= 0) {
            throw TelnetoException(R.string.zero_balance_gift_card_error)
        }

        if (fromSubscriptions) {
            val giftCardRules = subscriptionsModel.giftCardRules

            // The card is rejected when no rules are loaded, when its payTypeId is missing from
            // validPayTypeIds (a null list counts as missing), or when its balance is at or below
            // minimumBalance. With a minimum of 5, a balance of 5.00 is refused and 5.01 is
            // accepted.
            if (giftCardRules == null || !(giftCardRules.validPayTypeIds?.contains(giftCardBalance.payTypeId) ?: false) ||
                ((giftCardBalance.remainingBalance ?: BigDecimal.ZERO) <= giftCardRules.minimumBalance)
            ) {
                throw TelnetoException(R.string.invalid_gift_card_for_subscriptions_payment_error)
            }
        }

        handleValidCard(giftCardBalance)
    }

    @Throws(TelnetoException::class)
    private fun handleValidCard(giftCardBalance: BalanceInquiryResponse?) {
        // The card is built on the device, with no server call, when there are no balance entries,
        // when the first entry is a promo or virtual event code, or when mLocalSave is set. In
        // every other case it is registered through addNewCard.
        if (giftCardBalance == null || giftCardBalance.giftCardBalance.isEmpty() || giftCardBalance.giftCardBalance[0].isPromoCard ||
            mLocalSave || giftCardBalance.giftCardBalance[0].isVirtualEventCode
        ) {
            mNewPaymentCard = buildNewCardFromOld(mNewGiftCard)
            // The alias is generated only after the number and PIN are set on the new card.
            mNewPaymentCard?.cardAlias = PaymentCardNameGenerator().getNameWithDefaultDesignation(mNewPaymentCard, resources)
            enrichGCResponse(giftCardBalance, mNewPaymentCard)
        } else {
            addNewCard(giftCardBalance)
        }
    }

    init {
        // Resolve dependencies from the app component
        val component = Injector.component
        // GiftCardRequestModel is built here with its own RsaEncryptor. The services come from the
        // component providers, and all are set before call() can reach them.
        AddGiftCardTask_MembersInjector.injectGiftCardRequestModel(
            this,
            GiftCardRequestModel(component.giftCardServiceProvider.get() as GiftCardService, RsaEncryptor(PublicKeyLoader()))
        )
        AddGiftCardTask_MembersInjector.injectGiftCardService(this, component.giftCardServiceProvider.get() as GiftCardService)
        AddGiftCardTask_MembersInjector.injectTelnetoExceptionBuilder(this, ApiErrorMapper(ErrorMessageIds()))
        AddGiftCardTask_MembersInjector.injectAddGiftCardService(this, component.addGiftCardServiceProvider.get() as AddGiftCardService)
        AddGiftCardTask_MembersInjector.injectSubscriptionsModel(this, component.subscriptionsModelProvider.get() as SubscriptionManager)
    }
}
