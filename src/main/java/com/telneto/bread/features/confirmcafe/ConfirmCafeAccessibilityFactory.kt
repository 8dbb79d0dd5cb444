/*
 * Builds the view model for the café slot picker through the saved-state factory, handing it the
 * accessibility manager and the shared ConfirmCafeViewModel given to the constructor.
 */
package com.telneto.bread.features.confirmcafe

import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ConfirmCafeAccessibilityFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle?,
    private val accessibilityManager: AccessibilityManager,
    private val sharedViewModel: ConfirmCafeViewModel
) : AbstractSavedStateViewModelFactory(owner, bundle) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The key, the requested class and the SavedStateHandle are all ignored, so every request
        // yields a CafeSlotViewModel; the unchecked cast is not checked here.
        return CafeSlotViewModel(accessibilityManager, sharedViewModel) as T
    }
}
