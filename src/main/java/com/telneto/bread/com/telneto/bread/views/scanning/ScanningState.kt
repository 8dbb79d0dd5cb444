/*
 * Holds the scan screen's title and button text, the reward header, the cards on display and the
 * UI callbacks, with every callback defaulting to a no-op.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

/**
 * index is the selected tab position, where 0 means Earn & Pay. displayCards mixes payment methods
 * and a loyalty card, which is why it is typed List<Any>.
 */
data class ScanningState(
    val navBarTitle: String = "SCAN & EARN",
    val buttonOneText: String = "Earn & Pay",
    val buttonTwoText: String = "Earn Only",
    val rewardData: RewardData = RewardData("", "", listOf()),
    val displayCards: List<Any> = listOf(),
    val segmentedButtonClick: (Int) -> Unit = {},
    val onEditCardTap: () -> Unit = {},
    val onAddNewCardTap: () -> Unit = {},
    val onAccessCodeTap: (Int) -> Unit = {},
    /** Told whether the screen has scrolled away from the top. */
    val onScrolled: (Boolean) -> Unit = {},
    val trackPaymentScroll: () -> Unit = {},
    val trackRewardScroll: () -> Unit = {},
    val showModal: Boolean = false,
    val index: Int = 0
)
