/*
 * Immutable data class of strings and options: the region code list, QR modal info, new-badge flag
 * and menu text are nullable, so readers must null-check them.
 */
package com.telneto.bread.common.models

/**
 * Equality, hashCode and copy are generated from all fourteen constructor properties.
 */
data class ScanToPayData(
    val accessCodeText: String,
    val toggleButtonOneText: String,
    val toggleButtonTwoText: String,
    val enabledRegionCodes: List<Int>?,
    val headerText: String,
    val newCardText: String,
    val noRewardsBody: String,
    val noRewardsHeader: String,
    val qrModal: QrModalInfo?,
    val rewardAvailableHeader: String,
    val rewardsAvailableBody: String,
    val rewardsAvailableHeader: String,
    val showNewBadge: Boolean?,
    val menuText: String?,
)
