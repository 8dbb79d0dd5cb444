package app.subscriptions.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.subscriptions.ui.CurrentPlanCard
import com.telneto.bread.common.composables.layout.BackNavBar
import confirmation.ConfirmationCard

/** The subscription confirmation page: a back bar with [data]'s title, the confirmation card and, when known, the current plan. */
@Composable
fun ConfirmationLayout(data: ConfirmationLayoutData) {
    Column {
        BackNavBar(data.navbarText, { data.onBack() })
        ConfirmationCard(data.confirmationCardData)
        data.currentPlanCardData?.let { CurrentPlanCard(it) }
    }
}
