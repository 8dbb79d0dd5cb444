package app.ui.components

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The sizes the high-sodium warning comes in: its text size and line height, and the size of the
 * sodium icon before the text. SMALL is the cards' warning, REGULAR the default.
 */
enum class SodiumTextSize(
    @get:JvmName("getTextSize_XSAIIZE") val textSize: TextUnit,
    @get:JvmName("getLineHeight_XSAIIZE") val lineHeight: TextUnit,
    @get:JvmName("getIconSize_XSAIIZE") val iconSize: TextUnit
) {
    SMALL(10.sp, 14.sp, 12.sp),
    REGULAR(12.sp, 16.sp, 14.sp)
}
