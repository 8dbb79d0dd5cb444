/*
 * Maps payment-type codes and card brands to a fixed set of PaymentType entries, each pairing a
 * code, display name, optional Brand and drawable. Two immutable lookup maps are built once per
 * instance from ALL_TYPES, one keyed by code and one by brand. Any lookup that misses falls back
 * to UNKNOWN. getTypeForCard picks the entry for a PaymentCard by its kind, going through the code
 * lookup only for credit cards.
 */
package com.telneto.bread.common.models;

import androidx.annotation.NonNull;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.telneto.bread.R;

import java.util.Map;

import javax.inject.Inject;

public class SupportedPaymentTypes {

	public final PaymentType DISCOVER      = new PaymentType("DISC", "Discover", Brand.DISCOVER, R.drawable.ico_discover);
	public final PaymentType VISA          = new PaymentType("VISA", "Visa", Brand.VISA, R.drawable.ico_visa);
	public final PaymentType AMEX          = new PaymentType("AMEX", "American Express", Brand.AMEX, R.drawable.ico_amex);
	public final PaymentType MASTERCARD    = new PaymentType("MAST", "MasterCard", Brand.MASTERCARD, R.drawable.ico_mastercard);
	/**
	 * Gift card, PayPal and campus card have a null brand, so createMap leaves them out of the
	 * brand map.
	 */
	public final PaymentType GIFT_CARD     = new PaymentType("GIFT", "Gift Card", null, R.drawable.ico_gift_card_added);
	public final PaymentType PAY_PAL       = new PaymentType("PAYP", "PayPal", null, R.drawable.ico_paypal_connected);
	public final PaymentType CAMPUS_CARD   = new PaymentType("CAMPUS_CARD", "Campus Card", null,
			R.drawable.ico_campus_card);
	public final PaymentType UNKNOWN       = new PaymentType("UNKNOWN", "Unknown", Brand.UNKNOWN, R.drawable.ic_generic_card);
	public final PaymentType AAFES         = new PaymentType("AAFE", "AAFE", Brand.AAFES, R.drawable.ic_aafes);

	/**
	 * UNKNOWN is not listed, so it is only ever reached through a lookup's fallback. These fields
	 * must stay declared after the constants above, because instance initializers run in textual
	 * order and would otherwise read nulls.
	 */
	private final PaymentType[] ALL_TYPES = new PaymentType[]{
		DISCOVER,
		VISA,
		AMEX,
		MASTERCARD,
		GIFT_CARD,
		PAY_PAL,
		CAMPUS_CARD,
		AAFES
	};

	/**
	 * Keyed by the code, e.g. "MAST" gives MASTERCARD.
	 */
	private final Map<String, PaymentType> CARD_TYPE_TO_PAYMENT_TYPE = createMap(ALL_TYPES, new Function<PaymentType, String>() {
		@Override
		public String apply(PaymentType paymentType) {
			return paymentType.getType();
		}
	});

	/**
	 * Holds only the five entries with a non-null brand.
	 */
	private final Map<Brand, PaymentType> BRAND_TO_PAYMENT_TYPE = createMap(ALL_TYPES, new Function<PaymentType, Brand>() {
		@Override
		public Brand apply(PaymentType paymentType) {
			return paymentType.getBrand();
		}
	});

	@Inject
	public SupportedPaymentTypes() {
	}

	/**
	 * Entries whose key maps to null are skipped. Guava's ImmutableMap builder rejects duplicate
	 * keys at build time, so two types sharing a code or brand would make construction throw.
	 */
	private <T> Map<T, PaymentType> createMap(PaymentType[] allTypes, @NonNull Function<PaymentType, T> getKeyMapper) {
		ImmutableMap.Builder<T, PaymentType> builder = new ImmutableMap.Builder<>();
		for (PaymentType type : allTypes) {
			T key = getKeyMapper.apply(type);
			if (key != null) {
				builder.put(key, type);
			}
		}
		return builder.build();
	}

	/**
	 * Find a supported payment type by a specific brand
	 */
	@NonNull
	public PaymentType findByBrand(Brand brand) {
		// Uses a null check rather than getOrDefault. Brand.UNKNOWN has no map entry and still
		// resolves to UNKNOWN through this fallback.
		return BRAND_TO_PAYMENT_TYPE.get(brand) == null ? UNKNOWN : BRAND_TO_PAYMENT_TYPE.get(brand);
	}

	/**
	 * Find a supported payment type by a specific credit card type
	 */
	public PaymentType findByCreditCardType(String creditCardType) {
		// For example, "VISA" returns VISA, while a code not in the table, such as "JCB", returns
		// UNKNOWN.
		return CARD_TYPE_TO_PAYMENT_TYPE.getOrDefault(creditCardType, UNKNOWN);
	}

	/**
	 * Get the payment type based on the card type.
	 */
	public PaymentType getTypeForCard(PaymentCard paymentCard) {
		// AAFES is tested first, so a card that reports both AAFES and credit card resolves to
		// AAFES, not to its credit card code.
		if (paymentCard.isAAFES()) {
			return AAFES;
		} else if (paymentCard.isCreditCard()) {
			// Like findByCreditCardType, this returns UNKNOWN when the credit card type has no
			// entry.
			return findByCreditCardType(paymentCard.getCreditCardType());
		} else if (paymentCard.isGiftCard()) {
			return GIFT_CARD;
		} else if (paymentCard.isPayPal()) {
			return PAY_PAL;
		} else if (paymentCard.isCampusCard()) {
			return CAMPUS_CARD;
		} else {
			return UNKNOWN;
		}
	}
}
