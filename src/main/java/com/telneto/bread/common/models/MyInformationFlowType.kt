package com.telneto.bread.common.models

/**
 * Which part of the account's details a "my information" screen edits (its ordinal is read:
 * PHONE is 5).
 */
enum class MyInformationFlowType {
    NONE,
    NAME,
    EMAIL,
    PASSWORD,
    BIRTHDAY,
    PHONE,
    UPDATE_PHONE,
    ADDRESS,
    DELETE_ACCOUNT,
    ENABLE_OTP,
    UPDATE_MFA_PHONE
}
