/*
 * Shows the account summary inside a full-width card with rounded corners and 10dp elevation,
 * handing the data, the current Context and a click callback to AccountSummaryContent. The
 * callback calls trackClick on the data with that context. The private sample values at the end
 * follow the data's shape.
 */
package app.accountsummary

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.StringResource
import model.AccountSummaryCardData
import model.SavingsItem
import app.ui.typography.AppDimens

@Composable
fun AccountSummary(
    accountSummaryData: AccountSummaryCardData
) {
    val context = LocalContext.current
    // Captures the composition's context, so trackClick gets the same Context the texts are
    // resolved with.
    val onRedeemCupClicked = { accountSummaryData.trackClick(context) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cardCornerRadius),
        elevation = 10.dp
    ) {
        AccountSummaryContent(
            accountSummaryData = accountSummaryData,
            context = context,
            onRedeemCupClicked = onRedeemCupClicked
        )
    }
}

// Sample account summary values.
private val savings = listOf(
    SavingsItem(StringResource("Monthly Savings"), "$20"),
    SavingsItem(StringResource("Yearly Savings"), "$200"),
    SavingsItem(StringResource("Est. Yearly Savings"), "$400")
)

/**
 * Sample sip-count text in the StringResource form the subtitle expects.
 */
private val numberOfSipsText = StringResource("6 sips this month")

/**
 * A no-op tracker with the (Context) -> Unit shape used for redeem clicks.
 */
private val trackClick: (Context) -> Unit = {}
