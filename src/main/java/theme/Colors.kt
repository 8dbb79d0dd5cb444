package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the nav bar, drawers and sheets, as Compose [Color] values; text colours stay readable on the light
 * backgrounds, brand green marks what is chosen or pressed.
 */
object Colors : ColorsFields {
    val primaryText: Color get() = Palette.ink
    val drawerBackground: Color get() = Palette.white
    val secondaryText: Color get() = Palette.grey
    val sheetBackground: Color get() = Palette.white
    val unavailableTextColor: Color get() = Palette.grey
    val curbsideMinTextColor: Color get() = Palette.ink
    val activationBackground: Color get() = Palette.white
    val accentTitle: Color get() = Palette.green
    val menuTitle: Color get() = Palette.ink
    val badgeBackground: Color get() = Palette.green
    val scrimColor: Color get() = Palette.scrim
    val defaultOverlayColor: Color get() = Palette.scrim
    val headingTextColor: Color get() = Palette.ink
    val titleText: Color get() = Palette.ink
    val buttonBorder: Color get() = Palette.line
    val searchBackground: Color get() = Palette.cream
    val cardContainer: Color get() = Palette.white
    val cardBorder: Color get() = Palette.line
    val infoBackground: Color get() = Palette.cream
    val surface: Color get() = Palette.white
    val Green: Color get() = Palette.success
    val Red: Color get() = Palette.error
}

/** The same colours as compiled Java callers read them: a colour as its packed long. */
interface ColorsFields {
    companion object {
        @JvmField val disabledButton: Long = Palette.line.value.toLong()
        @JvmField val tagBorder: Long = Palette.line.value.toLong()
    }
}
