/*
 * One snackbar message: a text resource plus style, padding and an optional action, defaulting to
 * dark style, zero padding and no action.
 */
package com.telneto.bread.common.composables.managers

import androidx.compose.foundation.layout.PaddingValues
import app.location.SnackbarStyle
import com.telneto.bread.common.extensions.StringResource

data class SnackbarData2(
    val text: StringResource,
    val color: SnackbarStyle = SnackbarStyle.DARK,
    val paddingValues: PaddingValues = PaddingValues(),
    val action: Action? = null
) {
    /**
     * Prints under the name Data rather than SnackbarData2.
     */
    override fun toString(): String =
        "Data(text=$text, color=$color, paddingValues=$paddingValues, action=$action)"
}
