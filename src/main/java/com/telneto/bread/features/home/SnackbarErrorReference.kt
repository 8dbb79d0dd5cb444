package com.telneto.bread.features.home

import com.telneto.bread.common.composables.managers.SnackbarManager

class SnackbarErrorReference(private val receiver: HomeViewModel) : (SnackbarManager.Data?) -> Unit {
    override fun invoke(data: SnackbarManager.Data?) {
        // Null data shows nothing; only a non-null payload reaches sessionHelper.
        data?.let {
            receiver.sessionHelper.show(data)
        }
    }
}
