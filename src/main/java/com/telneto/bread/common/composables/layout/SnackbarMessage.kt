package com.telneto.bread.common.composables.layout

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/**
 * A snackbar's content in compiled form (composer, flags): the message of the string resource
 * [textRes]; with no resource it shows nothing.
 */
class SnackbarMessage(private val textRes: Int?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        textRes?.let { Text(stringResource(it)) }
    }
}
