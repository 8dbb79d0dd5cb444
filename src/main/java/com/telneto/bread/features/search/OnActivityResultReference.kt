package com.telneto.bread.features.search

import androidx.activity.result.ActivityResult

// Bound reference to MenuSearchViewModel::onActivityResult
class OnActivityResultReference(viewModel: Any?) : (ActivityResult?) -> Unit {
    private val receiver: Any? = viewModel


    override fun invoke(result: ActivityResult?) {
        val viewModel = receiver as MenuSearchViewModel
        // Any other result code is ignored, and so is a null result because the safe call never
        // matches.
        if (result?.resultCode == 33390) {
            // The café is confirmed: the product that waited for it is added now.
            viewModel.menuManager.pendingProduct?.let { viewModel.menuManager.addToCart(it) }
        }
    }
}
