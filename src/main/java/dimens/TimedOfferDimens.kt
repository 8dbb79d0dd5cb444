package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/* The timed-offer modal's spacings. */

/** The close button's distance from the card's top and end edges. */
val closeButtonPadding: Dp = 16.dp

/** The gap under the countdown timer, above the redeem button. */
val columnBottomPadding: Dp = 12.dp

/** The redeem button's distance from the card's sides and bottom. */
val buttonSidePadding: Dp = 16.dp
