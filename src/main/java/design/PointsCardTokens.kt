package design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.Palette
import theme.fromHex

// The points card's spacings and colours, on the theme's palette and its 8 dp grid.

val CardBackground: Color get() = Palette.cream
val ContentPadding: Dp = 16.dp
val SectionSpacing: Dp = 24.dp
val TitleBottomPadding: Dp = 8.dp
val TitleTextColor: Color get() = Palette.ink
val SecondaryTextColor: Color get() = Palette.grey
val IconStartPadding: Dp = 4.dp
val IconTopPadding: Dp = 0.dp
val IconTint: Color get() = Palette.green
val DefaultProgressColor: Color get() = Palette.green
val LinksTopPadding: Dp = 16.dp
val LinksBottomPadding: Dp = 16.dp

/** A colour from its hex text ("#RRGGBB" or "#AARRGGBB"); null when it is not one. */
fun Color.Companion.fromString(hex: String): Color? = fromHex(hex)
