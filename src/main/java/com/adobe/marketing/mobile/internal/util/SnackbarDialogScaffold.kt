package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.location.SnackbarStyle
import com.telneto.bread.common.composables.layout.ConfirmationDialog
import com.telneto.bread.common.composables.layout.DialogData

/**
 * A screen's [content] with its snackbar and dialog, under the shrunk name the change-order screen calls:
 * the snackbar line ([snackBarText]) shows while [showSnackbar] holds true, and the dialog
 * [shouldShowDialog] holds shows while its showDialog is set.
 */
@Composable
fun c(
    snackBarHostState: SnackbarHostState,
    snackBarText: Int?,
    snackBarColor: SnackbarStyle?,
    showSnackbar: MutableState<Boolean>,
    shouldShowDialog: State<DialogData?>,
    content: @Composable () -> Unit,
) {
    Column {
        content()
        if (showSnackbar.value && snackBarText != null) {
            Text(stringResource(snackBarText))
        }
    }
    shouldShowDialog.value?.let { ConfirmationDialog(it) }
}
