/*
 * Reports the remote-config savings-array flag, taking its config model from the app component at
 * construction.
 */
package com.telneto.bread.network.utils

import app.injection.AppGlobals
import javax.inject.Inject

class SubtotalSavingsArrayEnabler {
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    init {
        AppGlobals.appComponent.globalConfigModelProvider.get().let {
            globalConfigModel = it
        }
    }

    val isEnabled: Boolean
        get() = globalConfigModel.isSavingsArrayEnabled
}
