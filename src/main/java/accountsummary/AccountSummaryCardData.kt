package accountsummary

import androidx.annotation.StringRes
import com.telneto.bread.common.extensions.StringResource

/**
 * The subscription account-summary card: its description, a count, the savings lines, the label
 * under the count and what a tap does.
 */
data class AccountSummaryCardData(
    @StringRes val descriptionStringRes: Int,
    val delay: Int,
    val content: List<SummaryLine>,
    val cardExtraLabel: StringResource,
    val onClick: () -> Unit,
)

/** One savings line of the card: its label and the amount shown beside it. */
data class SummaryLine(
    val lineLabel: StringResource,
    val amount: String,
)
