/*
 * Maps validation error key strings to PhoneErrorType categories in one table built at
 * construction. Many keys fold into one category, so callers see the same result for, for example,
 * every email length, pattern, blocked, invalid and taken error.
 */
package com.telneto.bread.common.utils;

import java.util.HashMap;

import javax.inject.Inject;

public class ValidationErrorMessages {
    /**
     * Declared as a raw HashMap, so get returns Object and needs a cast to PhoneErrorType, and any
     * key not listed gives null.
     */
    public final HashMap errorCodeMap;

    @Inject
    public ValidationErrorMessages() {
        // Filled through an anonymous HashMap subclass with an instance initializer, so the map's
        // runtime class is that subclass.
        errorCodeMap = new HashMap<String, PhoneErrorType>() {{
            // The username required, length and pattern keys all map to USERNAME_INVALID; only
            // taken has its own type.
            put("error.username.required", PhoneErrorType.USERNAME_INVALID);
            put("error.username.length", PhoneErrorType.USERNAME_INVALID);
            put("error.username.pattern", PhoneErrorType.USERNAME_INVALID);
            put("error.username.taken", PhoneErrorType.USERNAME_TAKEN);
            // Only the required key keeps EMAIL_ADDRESS_REQUIRED; every other email key, taken
            // included, maps to EMAIL_ADDRESS_INVALID.
            put("error.emailAddress.required", PhoneErrorType.EMAIL_ADDRESS_REQUIRED);
            put("error.emailAddress.length", PhoneErrorType.EMAIL_ADDRESS_INVALID);
            put("error.emailAddress.pattern", PhoneErrorType.EMAIL_ADDRESS_INVALID);
            put("error.emailAddress.blocked", PhoneErrorType.EMAIL_ADDRESS_INVALID);
            put("error.emailAddress.invalid", PhoneErrorType.EMAIL_ADDRESS_INVALID);
            put("error.emailAddress.taken", PhoneErrorType.EMAIL_ADDRESS_INVALID);
            // First and last names keep required apart from the length and pattern cases.
            put("error.firstName.required", PhoneErrorType.FIRST_NAME_REQUIRED);
            put("error.firstName.length", PhoneErrorType.FIRST_NAME_INVALID);
            put("error.firstName.pattern", PhoneErrorType.FIRST_NAME_INVALID);
            put("error.lastName.required", PhoneErrorType.LAST_NAME_REQUIRED);
            put("error.lastName.length", PhoneErrorType.LAST_NAME_INVALID);
            put("error.lastName.pattern", PhoneErrorType.LAST_NAME_INVALID);
            // A profanity hit maps to the full-name type rather than to a first- or last-name
            // type.
            put("error.name.profanity", PhoneErrorType.FULL_NAME_INVALID);
            put("error.phoneNumber.invalid", PhoneErrorType.PHONE_NUMBER_INVALID);
            // Keys are case-sensitive; this one spells Phone with a capital P and still lands on
            // PHONE_NUMBER_INVALID, like the pattern and duplicate keys.
            put("error.Phone.isDefault", PhoneErrorType.PHONE_NUMBER_INVALID);
            put("error.phoneNumber.required", PhoneErrorType.PHONE_NUMBER_REQUIRED);
            put("error.phoneNumber.pattern", PhoneErrorType.PHONE_NUMBER_INVALID);
            // Blocked is the only phone case besides required with its own type.
            put("error.phoneNumber.blocked", PhoneErrorType.PHONE_NUMBER_BLOCKED);
            put("error.phoneNumber.duplicate", PhoneErrorType.PHONE_NUMBER_INVALID);
            // The card number and invalid loyalty card keys share one card-number type, and both
            // registration-code keys share one card-code type.
            put("error.cardNumber.value", PhoneErrorType.TELNETO_CARD_NUMBER);
            put("error.cardNumber.regCode.values", PhoneErrorType.TELNETO_CARD_CODE);
            put("error.cardNumber.regCode.invalid", PhoneErrorType.TELNETO_CARD_CODE);
            put("error.loyaltyCard.invalid", PhoneErrorType.TELNETO_CARD_NUMBER);
            put("error.loyaltyCard.alreadyActive", PhoneErrorType.TELNETO_CARD_ALREADY_ACTIVE);
        }};


    }

}
