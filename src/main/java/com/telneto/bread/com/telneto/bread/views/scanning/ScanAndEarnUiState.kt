package com.telneto.bread.com.telneto.bread.views.scanning

/**
 * What the scan & earn screen shows: its title, the two toggles' texts, the rewards header, the
 * cards of the selected toggle (0 the payment methods, 1 the loyalty card), and what its taps do:
 * a toggle, a card's access code, adding a card, editing the cards (tracking the add or not),
 * the payment details, and asking for the rewards to be refreshed on the next fetch.
 */
data class ScanAndEarnUiState(
    val title: String? = null,
    val toggleOneText: String? = null,
    val toggleTwoText: String? = null,
    val header: ScanAndEarnHeader? = null,
    val currentList: List<PaymentCardItem> = emptyList(),
    val onToggleSelected: (Int) -> Unit = {},
    val onAccessCodeTap: (String) -> Unit = {},
    val onAddCardTap: () -> Unit = {},
    val onEditCardsTap: (Boolean) -> Unit = {},
    val onPaymentDetailsTap: () -> Unit = {},
    val onRefreshRewards: () -> Unit = {},
    val selectedToggleIndex: Int = 0,
) {
    /** Whether the loyalty card's toggle is the one shown. */
    val isLoyaltyTab: Boolean get() = selectedToggleIndex == 1
}

/** The scan & earn header: its title and body for the [rewards] available. */
data class ScanAndEarnHeader(
    val title: String?,
    val body: String?,
    val rewards: List<Any>,
)

/** One card on the scan & earn screen: its title, the access code action's text and the code. */
data class PaymentCardItem(
    val title: String?,
    val accessCodeText: String?,
    val accessCode: String,
)
