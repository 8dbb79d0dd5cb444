/*
 * Shows a snackbar by publishing its data and a visible flag as Compose state for the UI to read.
 */
package app.ui

import androidx.compose.material.SnackbarHostState
import app.location.SnackbarStyle
import app.orderui.ComposeUtils
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.SnackbarData

class SnackbarController : ThemeListener {
    val snackbarData = ComposeUtils.createState<SnackbarData?>(null)
    val hostState = SnackbarHostState()
    val visible = ComposeUtils.createState(false)

    /**
     * The given style goes into the text's StringResource, and the bar colour is always DARK; the
     * data is set before visible turns true.
     */
    override fun applyTheme(message: Int, color: SnackbarStyle) {
        val data = SnackbarData(
            text = StringResource(message, color),
            snackbarColor = SnackbarStyle.DARK
        )
        snackbarData.value = data
        visible.value = true
    }
}
