package app.ui.typography

import androidx.compose.ui.graphics.Color
import theme.Palette

/** The brand colours under the names the subscription modals give them. */
object TelnetoColors {
    val GrayLightest: Color get() = Palette.cream
    val Black: Color get() = Palette.black
    val TelnetoBlue: Color get() = Palette.link
}
