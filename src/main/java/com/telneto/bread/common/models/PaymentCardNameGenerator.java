/*
 * Builds the display label for a PaymentCard from its alias, card type and number fields, trying
 * each rule in priority order; getNameWithDefaultDesignation appends the localized default marker
 * to whatever getName returns.
 */
package com.telneto.bread.common.models;

import android.content.res.Resources;

import com.google.common.base.Strings;
import com.telneto.bread.R;

public class PaymentCardNameGenerator {
    private String appendDefaultSuffix(String str, Resources resources) {
        return str + " " + resources.getString(R.string.default_card);
    }

    /**
     * Uses the first rule that applies: the alias; then, for credit cards, the type, "*" and the
     * last four; otherwise a prefix (the gift-card prefix, the payment type's display name
     * formatted into a string resource, or empty) followed by a tail.
     */
    public String getName(PaymentCard paymentCard, Resources resources) {
        String str;
        if (!Strings.isNullOrEmpty(paymentCard.getCardAlias())) {
            return paymentCard.getCardAlias();
        }
        if (paymentCard.isCreditCard()) {
            return paymentCard.getCreditCardType() + "*" + paymentCard.getLastFour();
        }
        if (paymentCard.isGiftCard()) {
            str = resources.getString(R.string.default_gift_card_name_prefix);
        } else {
            PaymentType typeForCard = new SupportedPaymentTypes().getTypeForCard(paymentCard);
            str = typeForCard != null ? String.format(resources.getString(R.string.default_credit_card_name_prefix), typeForCard.getDisplayName()) : "";
        }
        if (paymentCard.getLastFour() == null && paymentCard.getCardNumber() != null && paymentCard.getUsername() == null) {
            // "1234567890" gives "7890", and "12" stays "12".
            String cardNumber = paymentCard.getCardNumber();
            // Shows at most the last four digits of the card number.
            return str + cardNumber.substring(Math.max(paymentCard.getCardNumber().length() - 4, 0));
        }
        // An account number with a username selects the username instead of any number.
        if (paymentCard.getAccountNumber() != null && paymentCard.getUsername() != null) {
            return str + paymentCard.getUsername();
        }
        if (paymentCard.getLastFour() != null) {
            return str + paymentCard.getLastFour();
        }
        // Returns an empty string, dropping any prefix, when there is no field to use as the tail.
        return "";
    }

    public String getNameWithDefaultDesignation(PaymentCard paymentCard, Resources resources) {
        String name = getName(paymentCard, resources);
        return paymentCard.isDefault().booleanValue() ? appendDefaultSuffix(name, resources) : name;
    }
}
