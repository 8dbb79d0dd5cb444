package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Lower-case twins of names in ThemeTokens.kt that screens import as well.

val appFontFamily: FontFamily get() = AppFonts.sequelSans
val accentColor: Color get() = Palette.green
val bannerBottomPadding: Dp get() = 8.dp
val linkFontFamily: FontFamily get() = AppFonts.sequelSans
val onAccentColor: Color get() = Palette.white
val titleFontFamily: FontFamily get() = AppFonts.champion
