package com.telneto.bread.features.startorder

/**
 * Immutable screen state. It changes only by replacing the whole instance, as
 * markFirstLoadComplete does.
 */
data class ViewState(
    val hasVerticalTransitions: Boolean,
    val shouldHideHeader: Boolean,
    val isPickupEnabled: Boolean,
    val shouldHideDelivery: Boolean,
    val onFulfillmentTypeSelected: (Any?) -> Unit,
    val deliverySubHeaderVisibility: Boolean,
    val shouldDisableDineIn: Boolean,
    val shouldHideCatering: Boolean,
    val headerText: Int,
    val subHeaderText: Int,
    val shouldHideSubHeader: Boolean,
    val shouldSoftGate: Boolean
)

/** The start-order screen's state under the name its screen and rows use. */
typealias StartOrderViewState = ViewState
