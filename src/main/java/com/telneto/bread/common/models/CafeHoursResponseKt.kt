/*
 * Lets a response that may be null give its modal TTL, or 0.
 */
@file:JvmName("CafeHoursResponseKt")

package com.telneto.bread.common.models

fun CafeHoursResponse?.getMilitaryBaseModalTimeToLive(): Int {
    return this?.getMilitaryBaseModalTTL() ?: 0
}
