/*
 * Builds one of two view models, picked by the constructor that was used. With a
 * ConfirmCafeViewModel, it creates ConfirmCafeViewModel2 from the saved-state handle, that view
 * model and a new DialogViewModel. With an Application, it creates DeepLinkViewModel. The
 * requested class is ignored in both cases.
 */
package com.telneto.bread.features.confirmcafe

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.ui.DialogViewModel
import com.telneto.bread.features.deeplink.DeepLinkViewModel

class ConfirmCafeViewModelFactory : AbstractSavedStateViewModelFactory {
    /**
     * Set only by the constructors: 0 for the ConfirmCafeViewModel one and 1 for the Application
     * one. create relies on this value to cast dependency to the matching type.
     */
    private val kind: Int
    private val dependency: Any

    constructor(owner: SavedStateRegistryOwner, bundle: Bundle?, dependency: ConfirmCafeViewModel) : super(owner, bundle) {
        kind = 0
        this.dependency = dependency
    }

    constructor(dependency: Application, owner: SavedStateRegistryOwner, bundle: Bundle?) : super(owner, bundle) {
        kind = 1
        this.dependency = dependency
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        when (kind) {
            0 -> return ConfirmCafeViewModel2(
                handle,
                dependency as ConfirmCafeViewModel,
                DialogViewModel()
            ) as T
            else -> return DeepLinkViewModel(dependency as Application) as T
        }
    }
}
