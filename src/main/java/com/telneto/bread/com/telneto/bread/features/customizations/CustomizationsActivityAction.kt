/*
 * Runs one of two actions for CustomizationsActivity, picked by the action code. Code 0 animates
 * the activity's content view out to the right. Any other code first checks the item being edited.
 * If that item exists and is customized, a modal asks whether to save: its yes button calls
 * SaveCustomizationsFunction and its no button calls CustomizationAction with code 2. Otherwise it
 * navigates straight to the primary screen through the event manager.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action as ModalButton
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.ModalController as ModalManager
import com.telneto.bread.common.extensions.StringResource

class CustomizationsActivityAction(
    val activity: CustomizationsActivity,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        val activity = this.activity
        // Example: action 1 with a null currentOrderItem takes the else path and calls
        // navigateToPrimary without showing any modal; action 1 with a customized item shows the
        // modal instead.
        when (action) {
            0 -> {
                activity.animateViewExitRight(activity.findViewById(android.R.id.content))
            }
            else -> {
                val viewModel = activity.viewModel
                val editedItem = viewModel.dataFactory.currentOrderItem
                if (editedItem != null && editedItem.isCustomized) {
                    val backDialog = ModalData(
                        null,
                        null,
                        StringResource(R.string.customization_modal_title),
                        null,
                        null,
                        ModalButton(
                            StringResource(R.string.yes_please),
                            null,
                            SaveCustomizationsFunction(viewModel)
                        ),
                        ModalButton(
                            StringResource(R.string.no_thanks),
                            null,
                            CustomizationAction(viewModel, 2)
                        ),
                        false,
                        null,
                        null,
                        null,
                        null
                    )
                    ModalManager.show(backDialog)
                } else {
                    viewModel.eventManager.navigateToPrimary()
                }
            }
        }
    }
}
