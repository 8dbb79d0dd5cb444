/*
 * Stores a successful customization result on the placard details model, applies it there with the
 * caller's callback, and then signals the view model that customizations are ready.
 */
package com.telneto.bread.features.pdp

import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.utils.emitSignal
import kotlinx.coroutines.CoroutineScope

class ApplyCustomizationLambda(private val viewModel: PlacardDetailsViewModel, private val result: ResultState<*>, private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result must be a SuccessResult holding CustomizationInformation, or this cast throws
        // ClassCastException.
        this.viewModel.placardDetailsModel.customizationInformation = (this.result as SuccessResult).data as CustomizationInformation
        this.viewModel.placardDetailsModel.applyCustomizations((this.result as SuccessResult).data as CustomizationInformation, this.callback)
        this.viewModel.customizationsReadyEvent.emitSignal()
    }
}
