package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the nav bar, drawers and sheets, as Compose [Color] values; text colours stay readable on the light
 * backgrounds, brand green marks what is chosen or pressed.
 */
object Colors : ColorsFields {
    val primaryText: Color get() = Color(0xFF151515)
    val drawerBackground: Color get() = Color(0xFFFFFFFF)
    val secondaryText: Color get() = Color(0xFF6F6F75)
    val sheetBackground: Color get() = Color(0xFFFFFFFF)
    val unavailableTextColor: Color get() = Color(0xFF6F6F75)
    val curbsideMinTextColor: Color get() = Color(0xFF151515)
    val activationBackground: Color get() = Color(0xFFFFFFFF)
    val accentTitle: Color get() = Color(0xFF4B6B2F)
    val menuTitle: Color get() = Color(0xFF151515)
    val badgeBackground: Color get() = Color(0xFF4B6B2F)
    val scrimColor: Color get() = Color(0x66000000)
    val defaultOverlayColor: Color get() = Color(0x66000000)
    val headingTextColor: Color get() = Color(0xFF151515)
    val titleText: Color get() = Color(0xFF151515)
    val buttonBorder: Color get() = Color(0xFFD8D8D8)
    val searchBackground: Color get() = Color(0xFFF5F3EE)
    val cardContainer: Color get() = Color(0xFFFFFFFF)
    val cardBorder: Color get() = Color(0xFFD8D8D8)
    val infoBackground: Color get() = Color(0xFFF5F3EE)
    val surface: Color get() = Color(0xFFFFFFFF)
    val Green: Color get() = Color(0xFF2E7D32)
    val Red: Color get() = Color(0xFFC62828)
}

/** The same colours as compiled Java callers read them: a colour as its packed long. */
interface ColorsFields {
    companion object {
        @JvmField val disabledButton: Long = Color(0xFFD8D8D8).value.toLong()
        @JvmField val tagBorder: Long = Color(0xFFD8D8D8).value.toLong()
    }
}
