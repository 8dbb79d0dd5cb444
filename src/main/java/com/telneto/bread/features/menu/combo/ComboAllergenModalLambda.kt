/*
 * Runs as a suspend block after a 700 ms pause to finish a combo step transition. It clears the
 * view model's transition job, scrolls the pager on the second product pick, and on the summary
 * step dismisses the combo and warns about side allergens. The allergen check needs
 * sidesDrawerModel to be set and reads the user's allergens through that model's provider.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ComboAllergenModalLambda(
    private val viewModel: ComboViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(700L)
        viewModel.transitionJob = null
        if (viewModel.comboState.currentStep === ComboStep.PICK_PRODUCT_TWO) {
            // This scrolls to the page other than the current side. A sideIndex of 0 targets page
            // 1, and any other index targets page 0.
            viewModel.pageEvents.send(
                ScrollToPage(if (viewModel.comboState.sideIndex.value == 0) 1 else 0)
            )
        }
        // PICK_PRODUCT_TWO also returns here, because only SUMMARY goes on.
        if (viewModel.comboState.currentStep !== ComboStep.SUMMARY) return
        viewModel.comboEvents.send(ComboAction.ComboDismissAction)
        viewModel.sidesDrawerModel?.run {
            buildViewState()
            visibleItems?.getConflictingAllergenNames(userAllergensProvider())?.let { selectedAllergenNames ->
                if (selectedAllergenNames.isNotEmpty()) {
                    ModalController.show(
                        ModalData(
                            header = StringResource(R.string.allergen_side_modal_header),
                            primaryAction = Action(
                                text = StringResource(R.string.allergen_side_button_text),
                                visitTarget = { DismissSidesDrawerAction(sidesDrawerModel = this) }
                            ),
                            secondaryAction = Action(text = StringResource(R.string.no_thanks)),
                            content = {
                                ComboAllergenModal(selectedAllergenNames)
                            },
                        )
                    )
                }
            }
        }
    }
}
