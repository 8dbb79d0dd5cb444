package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/**
 * The combo screen's warning dialog: while [viewModel]'s state holds a failed add to the order
 * ([ComboViewState.isAddItemFailed]), it tells so with one button that runs the dismiss handler.
 */
class ComboWarningDialog(private val viewModel: ComboViewModel) {

    /** Clears the failure, which hides the dialog. */
    fun dismiss() {
        viewModel.comboState.isAddItemFailed.value = null
    }

    /** Compiled form: the composer and flags are not needed. */
    @Composable
    fun Content(onDismiss: () -> Unit, composer: Composer?, changed: Int) {
        if (viewModel.comboState.isAddItemFailed.value == null) return
        Column {
            Text(stringResource(R.string.generic_error_with_retry))
            Button(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        }
    }
}
