package com.telneto.bread.features.pdp.upsell

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.telneto.bread.R
import com.telneto.bread.views.orderconfirmation.recovery.painterResource

internal object UpsellDrawerComposables {

    /**
     * The same drawable renders whatever string is passed, always with an empty content
     * description.
     */
    val torsaDexIconContent: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ico_sip_club),
            contentDescription = ""
        )
    }
}

/**
 * The upsell drawer's content: the drawer data its view model holds, as the "round out your meal"
 * section. Closing it records the dismissal, then [onDismiss] closes the drawer; adding an item
 * closes it too.
 */
@Composable
fun UpsellDrawerScreen(onDismiss: () -> Unit, viewModel: UpsellViewModel) {
    roundOutYourMeal(viewModel.presenter.selectedItemState.value, object : DismissDrawerReference {
        override fun invoke() = onDismiss()

        override fun dismiss(data: PdpUpsellData) {
            data.onDismissDrawer()
            onDismiss()
        }
    })
}
