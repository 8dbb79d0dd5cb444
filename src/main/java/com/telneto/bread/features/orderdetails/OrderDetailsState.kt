package com.telneto.bread.features.orderdetails

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.order.model.GuestPotentialPointsData
import com.telneto.bread.order.model.PotentialPointsData

/**
 * A data class representing the state of the order details screen.
 */
data class OrderDetailsState(
    val details: DisplayInfo,
    val isSignedIn: Boolean,
    val hidePointsSection: Boolean,
    val guestPotentialPointsData: GuestPotentialPointsData?,
    val potentialPointsData: PotentialPointsData?,
    val orderId: String?,
    val includeUtensilsLabel: StringResource?,
)
