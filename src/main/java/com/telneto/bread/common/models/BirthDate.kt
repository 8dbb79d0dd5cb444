package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * A customer's birthday as the account holds it: day and month, each as sent ("12", "3"), no year.
 */
data class BirthDate(
    @SerializedName("birthDay")
    val birthDay: String?,
    @SerializedName("birthMonth")
    val birthMonth: String?
) {
    /** The birthday as shown on the account screens, month/day ("3/12"); empty when either part is missing. */
    fun birthDateString(): String =
        if (birthMonth.isNullOrBlank() || birthDay.isNullOrBlank()) "" else "$birthMonth/$birthDay"
}
