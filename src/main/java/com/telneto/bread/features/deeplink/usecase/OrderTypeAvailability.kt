/*
 * Serializable pair of flags for whether dine-in and RPU are offered.
 */
package com.telneto.bread.features.deeplink.usecase

import java.io.Serializable

data class OrderTypeAvailability(
    val isDineInEnabled : Boolean,
    val isRpuEnabled : Boolean
) : Serializable
