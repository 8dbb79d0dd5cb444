package account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import accountsummary.AccountSummaryCardData
import com.telneto.bread.common.extensions.StringResource

/** The text of [text]: its resource with its arguments, or its plain string. */
@Composable
private fun resolve(text: StringResource): String =
    if (text.resId != text.noResourceId) stringResource(text.resId, *text.args) else text.string

/**
 * The subscription account-summary card: its description, then each savings line beside its
 * amount, then the label under the count; tapping the card runs the data's onClick.
 */
@Composable
fun AccountSummaryCard(data: AccountSummaryCardData) {
    Column(Modifier.fillMaxWidth().clickable { data.onClick() }) {
        Text(stringResource(data.descriptionStringRes))
        data.content.forEach { line ->
            Row {
                Text(resolve(line.lineLabel))
                Text(line.amount)
            }
        }
        Text(resolve(data.cardExtraLabel))
    }
}
