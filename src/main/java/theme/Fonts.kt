package theme

import androidx.compose.ui.text.font.FontFamily

/** Font families of the nav bar, drawers and checkout, taken from [AppFonts]. */
object Fonts {
    val body: FontFamily get() = AppFonts.sequelSans
    val bodyFontFamily: FontFamily get() = AppFonts.sequelSans
    val bodyFamily: FontFamily get() = AppFonts.sequelSans
    val primary: FontFamily get() = AppFonts.sequelSans
    val menuTitle: FontFamily get() = AppFonts.sequelSans
    val title: FontFamily get() = AppFonts.champion
    val titleFont: FontFamily get() = AppFonts.champion
    val headingFontFamily: FontFamily get() = AppFonts.champion
    val accentTitle: FontFamily get() = AppFonts.champion
    val brandFamily: FontFamily get() = AppFonts.champion
    val displayFamily: FontFamily get() = AppFonts.ringside
}
