/*
 * Wraps CustomizationViewModel.validateAndProceed as a no-argument Function0 callback.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

internal class SaveCustomizationsFunction(private val viewModel: CustomizationViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.validateAndProceed()
    }
}
