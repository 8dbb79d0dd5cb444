/*
 * Handles single taps on the product detail screen, and the constructor id selects the action. Id
 * 0 opens AddFavoritesActivity with a cart item built at the current quantity. Id 1 adds to the
 * order, id 2 sets the loading state, and id 3 opens customizations with no argument. Any other id
 * opens SpecialInstructionsActivity. Navigation is requested through the view model's
 * navigationEvent rather than by starting activities here.
 */
package com.telneto.bread.features.pdp

import android.os.Bundle
import android.view.View
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.views.AddFavoritesActivity
import com.telneto.bread.views.SpecialInstructionsActivity
import app.click.SingleClickListener

class PdpClickListener2(val viewModel: PlacardDetailsViewModel, val id: Int) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        when (id) {
            0 -> {
                // The item is built from the model's current quantity at tap time, so later
                // quantity changes do not reach the saved favorite.
                val item = viewModel.getPlacardDetailsModel().buildCartItem(viewModel.getPlacardDetailsModel().quantity)
                val favoriteBundle = Bundle()
                favoriteBundle.putParcelable("FAVORITE", item)
                viewModel.navigationEvent.value = NavigationData(AddFavoritesActivity::class.java, extras = mutableMapOf("EXTRA_BUNDLE" to favoriteBundle))
            }
            1 -> {
                viewModel.addToOrder(true)
            }
            2 -> {
                viewModel.loadingState.value = true
            }
            3 -> {
                viewModel.openCustomizations(null)
            }
            else -> {
                val specialInstructionsBundle = Bundle()
                val model = viewModel.getPlacardDetailsModel()
                // Null values are sent as they are, and PdpActivityResultHandler turns empty
                // values that come back into null.
                specialInstructionsBundle.putString("PREPARED_FOR", model.preparedFor)
                specialInstructionsBundle.putString("SPECIAL_INSTRUCTIONS", model.specialInstructions)
                specialInstructionsBundle.putBoolean("ALLERGENS_ENABLED", viewModel.isAllergensEnabled())
                viewModel.navigationEvent.value = NavigationData(SpecialInstructionsActivity::class.java, extras = mutableMapOf("SPECIAL_INSTRUCTIONS_BUNDLE" to specialInstructionsBundle))
            }
        }
    }
}
