/*
 * Models a customer's subscription and its past renewals, with read-only properties computed from
 * the stored fields each time they are read. The fullyPaid property sorts renewals by their parsed
 * dates, then applies the subtotal and discount checks to find the earliest renewal charged in
 * full.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.utils.PriceFormatter
import java.math.BigDecimal
import org.joda.time.DateTime

data class Subscription(
	val inProgress: Boolean?,
	val subscriptionId: String?,
	val cafeId: Long?,
	val customerId: Long?,
	val programId: Long?,
	val activeProgramOptionId: Int?,
	val activeProgramTermOptionId: Int?,
	val pendingProgramOptionId: Int?,
	val pendingProgramTermOptionId: Int?,
	val subscriptionStatus: SubscriptionStatus?,
	val clientType: ClientType?,
	val orderType: OrderType?,
	val enrollmentDate: String?,
	val renewalDate: String?,
	val renewalAmount: BigDecimal?,
	val lastPaymentProcessedDate: String?,
	val lastModifiedDate: Long?,
	val programi18nName: String?,
	val referralCode: String?,
	var subscriptionAmount: BigDecimal = BigDecimal.ZERO,
	var status: Status?,
	val nextPaymentDate: String?,
	val discountedUntilDate: String?,
	var promotions: List<Promotion?>?,
	val renewals: List<Renewal>?,
	val lastProgramOptionChangeMethod: ChangeMethod? = null,
	val paymentChoiceIsDeferred: Boolean?,
	val giftCardPaymentEnabled: Boolean? = false,
	val scope: SubscriptionScope?,
	val currentPlanName: String?,
) {
	/**
	 * A null change method reads as false, the same as MANUAL.
	 */
	val wasAutoChanged: Boolean get() = lastProgramOptionChangeMethod == ChangeMethod.AUTO
	/**
	 * Checks the status field, not subscriptionStatus.
	 */
	val wasCancelled: Boolean get() = status == Status.CANCELED

	enum class ChangeMethod {
		MANUAL,
		AUTO
	}

	data class Renewal(
		val renewalDate: String?,
		val subtotal: BigDecimal?,
		val discountAmount: BigDecimal?,
		val taxAmount: BigDecimal?,
		val total: BigDecimal?
	) {
		/**
		 * These getters build a new formatter on every read and cache nothing.
		 */
		val formattedRenewalDate: String get() = DateFormatter().getFullSubscriptionDate(renewalDate)
		val formattedTotal: String get() = PriceFormatter().formatWithDollar(total)
		val renewalDateTime: DateTime get() = DateFormatter().toDateTime(renewalDate)

		val isDiscountedRenewal: Boolean
			get() {
				// A null discount counts as zero, and signum ignores scale, so 0.00 means not
				// discounted while -5 or 5 means discounted.
				return (discountAmount?.signum() ?: 0) != 0
			}
	}

	// Earliest renewal charged the full subscription amount without a discount.
	val fullyPaid: Renewal?
		get() = renewals
			?.sortedBy { it.renewalDateTime }
			?.firstOrNull {
				// compareTo ignores scale, so a subtotal of 9.90 matches an amount of 9.9, while a
				// null subtotal never matches.
				it.subtotal?.compareTo(subscriptionAmount) == 0 &&
						!it.isDiscountedRenewal
			}
}
