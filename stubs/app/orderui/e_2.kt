// Stands in for Compose material's divider under the shrunk name `app.orderui.e_2`: k(modifier, color) is a
// Divider of that colour.
package app.orderui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object e_2 {
    /** Divider(modifier, color) */
    @Composable
    @JvmStatic
    fun k(modifier: Modifier = Modifier, color: Color = Color.Unspecified) = Divider(modifier, color)
}
