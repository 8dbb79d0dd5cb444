/*
 * Holds optional disclaimer text for the phone number update screen.
 */
package com.telneto.bread.common.models

data class UpdatePhoneNumberContent(
    val disclaimerText: String?
)
