/*
 * Defines the current-plan card composable and a fixed set of sample data for it. The card shows
 * the tier name, description and pricing from the data's pricing tier inside a padded, rounded
 * card. Below them it adds a text button for the add-promo action unless showAddPromoCode is
 * false. The sample values combine into a complete CurrentPlanCardData whose actions do nothing.
 */
package app.subscriptions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.learnmore.LearnMoreDialogData
import app.ui.typography.AppDimens
import com.telneto.bread.common.extensions.StringResource
import promo2.AppliedPromo
import promo2.AppliedPromosBlockData
import promo2.LearnMoreAction
import promo2.PricingTier

/**
 * Sample tier whose learn-more action does nothing when clicked.
 */
private val activePlanBlockData = PricingTier(
    tag = "Free",
    tierName = "Tier One",
    tierDescription = "Iced & hot coffees, teas, fountain beverages, and Lemonade Chargers!",
    tierPricing = "$9.99 Monthly",
    action = LearnMoreAction(StringResource("Learn More")) { },
    note = "Basic Monthly Plan",
)

/**
 * One active and one inactive promo, so both display states are represented.
 */
private val appliedPromosBlockData = AppliedPromosBlockData(
    promos = listOf(
        AppliedPromo(
            title = StringResource("Today - 09/27"),
            description = StringResource("Thank you team: 3 mo free at $3.00"),
            isActive = true,
        ),
        AppliedPromo(
            title = StringResource("Starting - 09/27"),
            description = StringResource("$8.99/month"),
            isActive = false,
        ),
    )
)

private val addPromoCodeAction = Action("Add Promo Code") {}

// Sample card data built from the values above
private val previewCurrentPlanCardData = CurrentPlanCardData(
    activePlanBlockData = activePlanBlockData,
    appliedPromosBlockData = appliedPromosBlockData,
    addPromoCodeAction = addPromoCodeAction,
)

@Composable
fun CurrentPlanCard(
    data: CurrentPlanCardData,
    learnMoreData: LearnMoreDialogData? = null,
    showAddPromoCode: Boolean = true,
) {
    // The card spans the full width, and AppDimens.L sets both its corner radius and its inner
    // padding.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.L),
    ) {
        Column(Modifier.padding(AppDimens.L)) {
            Text(text = data.activePlanBlockData.tierName)
            Text(text = data.activePlanBlockData.tierDescription)
            Text(text = data.activePlanBlockData.tierPricing)

            if (showAddPromoCode) {
                // The action's lambda is passed straight through, so a tap runs whatever callback
                // the data carries, such as an AddPromoCodeFunction.
                TextButton(onClick = data.addPromoCodeAction.onClick) {
                    Text(text = data.addPromoCodeAction.label)
                }
            }
        }
    }
}
