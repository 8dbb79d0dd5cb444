package com.telneto.bread.com.telneto.bread.views.scanning

/**
 * What the scan-and-earn screen shows: the bar title, the two toggle labels, the rewards header and
 * the cards of the selected toggle ([selectedToggleIndex]: 0 the payment methods, 1 the loyalty
 * card), with the taps the view model handles.
 */
data class ScanAndEarnUiState(
    val navBarTitle: String = "",
    val toggleButtonOneText: String = "",
    val toggleButtonTwoText: String = "",
    val header: ScanAndEarnHeader = ScanAndEarnHeader("", "", emptyList()),
    val currentList: List<Any> = emptyList(),
    val onToggleSelected: (Int) -> Unit = {},
    val onAccessCodeTap: (String) -> Unit = {},
    val onAddCardTap: () -> Unit = {},
    val onPaymentMethodsTap: (Boolean) -> Unit = {},
    val onEditCardsTap: () -> Unit = {},
    val onRefreshRequested: () -> Unit = {},
    val selectedToggleIndex: Int = 0,
) {
    /** Whether the loyalty card's toggle is the one shown. */
    val isLoyaltyTab: Boolean get() = selectedToggleIndex == 1
}

/** The rewards header of the scan-and-earn screen: its title, body and the rewards counted. */
data class ScanAndEarnHeader(val title: String, val body: String, val rewards: List<Any>)
