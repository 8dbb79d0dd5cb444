package com.telneto.bread.features.home

import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.composables.managers.SnackbarManager

class SnackbarErrorReference(private val receiver: HomeViewModel) : (SnackbarData2?) -> Unit {
    override fun invoke(data: SnackbarData2?) {
        // Null data shows nothing; only a non-null payload reaches the snackbar manager.
        data?.let {
            SnackbarManager.sendSnackbar(data)
        }
    }
}
