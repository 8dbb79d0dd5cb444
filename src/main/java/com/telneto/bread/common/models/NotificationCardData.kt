/*
 * Immutable bundle of display text, an icon, two flags and three no-argument callbacks.
 */
package com.telneto.bread.common.models

/**
 * Only icon must be passed; the other fields default to empty strings, false, or do-nothing
 * callbacks.
 */
data class NotificationCardData (
    val title: String = "",
    val message: String = "",
    val ctaText: String = "",
    val ctaLink: String = "",
    val icon: Int,
    val imageKey: String = "",
    val isEmergency: Boolean = false,
    val isBlocking: Boolean = false,
    val actionCallback: () -> Unit = {},
    val closeCallback: () -> Unit = {},
    val analyticsViewCallback: () -> Unit  = {}
)
