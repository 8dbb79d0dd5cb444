package com.telneto.bread.common.utils;

/**
 * Which field of the sign-up or profile form a server validation error belongs to, and how it
 * failed (see {@link ValidationErrorMessages} for the server keys of each).
 */
public enum PhoneErrorType {
    USERNAME_INVALID,
    USERNAME_TAKEN,
    EMAIL_ADDRESS_REQUIRED,
    EMAIL_ADDRESS_INVALID,
    FIRST_NAME_REQUIRED,
    FIRST_NAME_INVALID,
    LAST_NAME_REQUIRED,
    LAST_NAME_INVALID,
    FULL_NAME_INVALID,
    PHONE_NUMBER_REQUIRED,
    PHONE_NUMBER_INVALID,
    PHONE_NUMBER_BLOCKED,
    TELNETO_CARD_NUMBER,
    TELNETO_CARD_CODE,
    TELNETO_CARD_ALREADY_ACTIVE,
    UNPAIRED_TELNETO_CARD_NUMBER,
    UNPAIRED_TELNETO_CARD_CODE
}
