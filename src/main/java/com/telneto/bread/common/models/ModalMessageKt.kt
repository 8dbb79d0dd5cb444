/*
 * Turns a possibly null ModalMessage into the NotificationCardData the UI shows, replacing each
 * missing value with an empty string or false.
 */
@file:JvmName("ModalMessageKt")

package com.telneto.bread.common.models

import com.telneto.bread.R

/**
 * A null receiver still yields a card: empty texts, the info icon and both flags false.
 */
val ModalMessage?.toDomainModel: NotificationCardData
    get() {
        // Only an explicit true isEmergency picks the alert icon, and null counts as false.
        val icon = if (this?.isEmergency == true) R.drawable.ic_alert_icon_notification
                            else R.drawable.ic_info_dark_green
        return NotificationCardData(
            this?.title ?: "",
            this?.message ?: "",
            this?.disclaimer ?: "",
            this?.disclaimerLink ?: "",
            icon,
            this?.imageKey ?: "",
            this?.isEmergency ?: false,
            this?.isBlocking ?: false,
        )
    }
