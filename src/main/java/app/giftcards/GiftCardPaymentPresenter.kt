/*
 * Chooses payment wording for a gift-card checkout from subscription content, using the
 * registration or the management payment component depending on mode. Dependencies are injected
 * first in init, which then fixes the two gift-card copy strings. getModalState reads the
 * subscription manager again on each call and builds the charge header and error messages into a
 * PaymentStrings. A null mode, a missing payment component or a missing field yields an empty
 * string rather than null.
 */
package app.giftcards

import app.di3.ComponentHolder
import subscriptionpayment.PaymentStrings
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

public class GiftCardPaymentPresenter(public val mode: AnnualPlanMode? = null) {
    @Inject
    public lateinit var paymentManager: PaymentMethodsManager

    @Inject
    public lateinit var subscriptionsModel: SubscriptionManager

    public val giftCardSubCopy: String
    public val giftCardPaymentCopy: String

    /**
     * Injection has to run before anything below, because the component lookups read the lateinit
     * subscriptionsModel, which would throw UninitializedPropertyAccessException if still unset.
     */
    init {
        ComponentHolder
            .instance
            .getComponent().inject(this)

        // These two copies are computed once here, so later changes to subscription content are
        // not reflected in them.
        giftCardSubCopy = when (this.switchIndex()) {
            1 -> this.getRegistrationPaymentComponent()?.giftCardSubCopy
            2 -> this.getManagementPaymentComponent()?.giftCardSubCopy
            else -> ""
        } ?: ""

        giftCardPaymentCopy = when (this.switchIndex()) {
            1 -> this.getRegistrationPaymentComponent()?.giftCardPaymentCopy
            2 -> this.getManagementPaymentComponent()?.giftCardPaymentCopy
            else -> ""
        } ?: ""
    }

    // 1 selects the registration content, 2 the management content.
    private fun switchIndex(): Int = when (this.mode) {
        AnnualPlanMode.REGISTRATION -> 1
        AnnualPlanMode.MANAGEMENT -> 2
        else -> -1
    }

    public fun getModalState(): PaymentStrings {
        val modalHeaderCopy: String = when (this.switchIndex()) {
            // For registration, a free priceResponse fills dynamicChargeTitle with the numeric
            // form of discountedUntilDate. A null priceResponse counts as not free and falls
            // through to body, and a null body becomes empty through the outer elvis.
            1 -> when (this.subscriptionsModel.priceResponse?.isFree() == true) {
                true -> String.format(
                    this.getRegistrationPaymentComponent()?.dynamicChargeTitle ?: "",
                    DateFormatter().getNumericSubscriptionDate(
                        this.subscriptionsModel.priceResponse?.discountedUntilDate ?: ""
                    )
                )
                else -> this.getRegistrationPaymentComponent()?.body
            }
            // For management, any applied promo switches the header to dynamicChargeTitle
            // formatted with nextRenewalDate; with none, the plain body is shown.
            2 -> when (this.subscriptionsModel.appliedPromos().isNotEmpty()) {
                true -> String.format(
                    this.getManagementPaymentComponent()?.dynamicChargeTitle ?: "",
                    this.subscriptionsModel.nextRenewalDate()
                )
                else -> this.getManagementPaymentComponent()?.body ?: ""
            }
            else -> ""
        } ?: ""

        val insufficientFunds: String = when (this.switchIndex()) {
            1 -> this.getRegistrationPaymentComponent()?.insufficientFundsError
            2 -> this.getManagementPaymentComponent()?.insufficientFundsError
            else -> ""
        } ?: ""

        val lowBalanceError: String = when (this.switchIndex()) {
            1 -> this.getRegistrationPaymentComponent()?.giftCardLowBalanceError
            2 -> this.getManagementPaymentComponent()?.giftCardLowBalanceError
            else -> ""
        } ?: ""

        return PaymentStrings(
            chargeText = modalHeaderCopy,
            giftCardInfoText = this.giftCardSubCopy,
            otherPaymentTypesInfoText = this.giftCardPaymentCopy,
            insufficientFundsErrorMessage = insufficientFunds,
            insufficientGiftCardBalanceErrorMessage = lowBalanceError
        )
    }

    public fun getManagementPaymentComponent(): SubscriptionTiersContent.ManagementContent.ManagementComponent? {
        // Returns the first component of payment type, or null when the management content, its
        // component list or such a component is absent. The === check on the enum constant matches
        // by identity.
        return this.subscriptionsModel.managementContent()?.components?.firstOrNull {
                component -> component.type === SubscriptionTiersContent.ComponentType.payment
        }
    }

    public fun getRegistrationPaymentComponent(): SubscriptionTiersContent.RegistrationContent.RegistrationComponent? {
        return this.subscriptionsModel.registrationContent()?.components?.firstOrNull {
                component -> component.type === SubscriptionTiersContent.ComponentType.payment
        }
    }
}
