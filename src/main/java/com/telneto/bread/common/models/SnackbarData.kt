package com.telneto.bread.common.models

import com.telneto.bread.common.extensions.StringResource
import app.location.SnackbarStyle
import java.io.Serializable

/**
 * Serializable, so StringResource and SnackbarStyle must also serialize or writing fails.
 */
data class SnackbarData(
    val text: StringResource,
    val snackbarColor: SnackbarStyle = SnackbarStyle.DARK
) : Serializable {
    /** [text] and [snackbarColor] under the names other callers read. */
    val message: StringResource get() = text

    val isError: SnackbarStyle get() = snackbarColor
}
