package rewardsactions

/**
 * The account hub's cart-reward handlers: selecting and removing a reward by code, and the four
 * account-hub analytics events sent through the cart rewards view model's consumer analytics.
 */
class CartRewardsCallbacks(
    val onSelect: (String) -> Unit,
    val onRemove: (String) -> Unit,
    val onRewardsTab: () -> Unit,
    val onTorsaDexTab: () -> Unit,
    val onAboutYouTab: () -> Unit,
    val onAddBirthday: () -> Unit,
)
