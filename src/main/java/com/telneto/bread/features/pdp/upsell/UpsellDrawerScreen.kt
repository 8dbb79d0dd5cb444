package com.telneto.bread.features.pdp.upsell

import androidx.compose.runtime.Composable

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
