/*
 * Consumes an activity result for mix and match. Only on RESULT_OK with a CART_ITEM extra does it
 * log the add event and toggle that item's selection inside viewModelScope.
 */
package com.telneto.bread.views.mixandmatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.models.CartItem
import kotlinx.coroutines.launch

class ActivityResultHandler(private val viewModel: MixAndMatchViewModel) : (ActivityResult?) -> Unit {

    override fun invoke(result: ActivityResult?) {
        val cartItem = result?.data?.getParcelableExtra<CartItem>("CART_ITEM")
        // A null result, a null intent or an absent extra all yield false here.
        val isSelected = result?.data?.getBooleanExtra("IS_SELECTED", false) == true
        if (result?.resultCode == Activity.RESULT_OK && cartItem != null) {
            viewModel.analytics.analytics.sendEvent(
                "M&M Add CTA",
                mapOf("cd.appPageType" to "pdp"),
            )
            // The launch is needed because toggleCartItemSelection suspends.
            viewModel.viewModelScope.launch {
                viewModel.toggleCartItemSelection(cartItem, isSelected)
            }
        }
    }
}
