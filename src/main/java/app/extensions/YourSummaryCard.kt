package app.extensions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2

/** The subscriber's summary card: title, plan name, enrolment and next charge, and the manage action. */
@Composable
fun YourSummaryCard(data: YourSummaryCardData) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(data.title)
        Text(data.name)
        Text(data.subscribedOnDate)
        Text(k_2.R(data.nextChargeDate, LocalContext.current))
        TextButton(onClick = data.manageSubscriptionAction.onPress) {
            Text(data.manageSubscriptionAction.title)
        }
    }
}
