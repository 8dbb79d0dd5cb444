/*
 * Hosts the bakery upsell drawer. The view model loads the offer's items, and then the activity
 * either sets the Compose drawer and slides the content view up from the bottom, or closes. Drawer
 * callbacks reach the activity through small function objects: ClosingAction runs the exit
 * animation, CompleteFunctionReference calls complete(), and StateEventHandler sends product
 * events to the state's callbacks.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import coil.util.k_2
import com.telneto.bread.common.BaseOmniActivity

class BakeryUpsellActivity: BaseOmniActivity() {
    
    val viewModel: BakeryUpsellViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val complete = CompleteFunctionReference(this)
        k_2.O(this, ClosingAction(this))
        
        // The offer's items load before the screen draws; with none no content is set, and the screen closes.
        viewModel.loadOfferItems { showItems(complete) }
    }

    private fun showItems(complete: CompleteFunctionReference) {
        if (viewModel.uiState.value.items.isNotEmpty()) {
            // The handlers below use codes 1, 2 and 3, and code 3 falls to StateEventHandler's
            // else branch, the customize callback.
            setContent {
                ScreenContent(
                    items = viewModel.uiState.value.items,
                    cartItem = viewModel.uiState.value.data,
                    onClose = { onBackPressedDispatcher.onBackPressed() },
                    onComplete = complete,
                    onAddItemToCart = StateEventHandler(viewModel.uiState.value, 1),
                    onProductPress = StateEventHandler(viewModel.uiState.value, 2),
                    onCustomizeCtaPress = StateEventHandler(viewModel.uiState.value, 3),
                    state = viewModel.uiState.value,
                )
            }
            // This animates the content root that setContent has just filled, and it runs only
            // when there are items.
            animateViewEnterBottom(findViewById(android.R.id.content))
        } else onBackPressedDispatcher.onBackPressed()
    }
    
    override fun onResume() {
        
        // The override is assigned before super.onResume, so it is already set when the base class
        // resume runs.
        if (viewModel.uiState.value.onActivityResult != null)
            screenTrackingOverrides = viewModel.analytics
        
        super.onResume()
    }
    
    internal fun complete() {
        // The result code is set before the back press closes the screen.
        setResult(100000001)
        onBackPressedDispatcher.onBackPressed()
    }
    
    companion object {
        const val defaultFlag = 0
    }

}
