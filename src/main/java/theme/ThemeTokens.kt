package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import app.ui.typography.AppTypography

// The theme's colours, families and sizes that screens import one by one. Colours keep text readable
// on the light backgrounds; families are AppFonts' (Champion for titles, Sequel Sans otherwise).

val AccentColor: Color get() = Color(0xFF4B6B2F)
val TitleFontFamily: FontFamily get() = AppFonts.champion
val BodyFontFamily: FontFamily get() = AppFonts.sequelSans
val ContentPadding: Dp get() = 16.dp
val DefaultFontFamily: FontFamily get() = AppFonts.sequelSans
val OnAccentColor: Color get() = Color(0xFFFFFFFF)
val PrimaryTextColor: Color get() = Color(0xFF151515)
val TextColor: Color get() = Color(0xFF151515)
val AppFontFamily: FontFamily get() = AppFonts.sequelSans
val AvailabilityBadgeColor: Color get() = Color(0xFF4B6B2F)
val BannerBottomPadding: Dp get() = 8.dp
val BannerGradientEnd: Color get() = Color(0x99000000)
val BannerGradientStart: Color get() = Color(0x00000000)
val BannerLineHeight: TextUnit get() = 18.sp
val BannerTextSize: TextUnit get() = 14.sp
val BodyTextColor: Color get() = Color(0xFF393B40)
val BodyTextSize: TextUnit get() = 14.sp
val BorderColor: Color get() = Color(0xFFD8D8D8)
val BottomSpacing: Dp get() = 8.dp
val BrandFontFamily: FontFamily get() = AppFonts.champion
val ButtonEndPadding: Dp get() = 16.dp
val CancelTextColor: Color get() = Color(0xFF2E5E8C)
val CardPadding: Dp get() = 16.dp
val ChallengeCardBackground: Color get() = Color(0xFFFFFFFF)
val ChallengeDescriptionColor: Color get() = Color(0xFF393B40)
val ChallengeProgressColor: Color get() = Color(0xFFB8860B)
val CloseButtonColor: Color get() = Color(0xFF151515)
val DisplayFontFamily: FontFamily get() = AppFonts.champion
val DrawerPadding: Dp get() = 16.dp
val HeaderFontFamily: FontFamily get() = AppFonts.champion
val HeaderTopPadding: Dp get() = 8.dp
val IconBottomPadding: Dp get() = 8.dp
val LinkColor: Color get() = Color(0xFF2E5E8C)
val LinkFontFamily: FontFamily get() = AppFonts.sequelSans
val LinkTextColor: Color get() = Color(0xFF2E5E8C)
val MessageTextColor: Color get() = Color(0xFF393B40)
val Mustard: Color get() = Color(0xFFE0A526)
val NewBadgeBackground: Color get() = Color(0xFF4B6B2F)
val NewBadgeForeground: Color get() = Color(0xFFFFFFFF)
val NoteTextColor: Color get() = Color(0xFF6F6F75)
val NoteTextSize: TextUnit get() = 14.sp
val OutlineColor: Color get() = Color(0xFFD8D8D8)
val PaddingMedium: Dp get() = 16.dp
val PaddingSmall: Dp get() = 8.dp
val ProfileNameColor: Color get() = Color(0xFF151515)
val SelectedColor: Color get() = Color(0xFF4B6B2F)
val SignOutTextColor: Color get() = Color(0xFF2E5E8C)
val SpacingSmall: Dp get() = 8.dp
val SurfaceColor: Color get() = Color(0xFFFFFFFF)
val TagCornerRadius: Dp get() = 8.dp
val TitleColor: Color get() = Color(0xFF151515)
val VersionStartPadding: Dp get() = 16.dp
val VersionTopPadding: Dp get() = 8.dp
val appFont: FontFamily get() = AppFonts.sequelSans
val backgroundDefault: Color get() = Color(0xFFF5F3EE)
val badgeBackground: Color get() = Color(0xFF4B6B2F)
val bodyFontSize: TextUnit get() = 14.sp
val buttonBackground: Color get() = Color(0xFF4B6B2F)
val buttonFontFamily: FontFamily get() = AppFonts.sequelSans
val cardBackground: Color get() = Color(0xFFFFFFFF)
val closeIconPadding: Dp get() = 16.dp
val closeRowPadding: Dp get() = 16.dp
val colorPanBlack: Color get() = Color(0xFF151515)
val colorPanGrayLight: Color get() = Color(0xFFEEEEEE)
val colorPanOrange: Color get() = Color(0xFFE07A1F)
val colorPanOrangeDark: Color get() = Color(0xFFB35A0F)
val dividerColor: Color get() = Color(0xFFD8D8D8)
val headingFontFamily: FontFamily get() = AppFonts.champion
val itemSpacing: Dp get() = 8.dp
val labelTopPadding: Dp get() = 8.dp
val linkFontSize: TextUnit get() = 14.sp
val linkLineHeight: TextUnit get() = 18.sp
val pointsSectionBackground: Color get() = Color(0xFFF5F3EE)
val priceDescriptionColor: Color get() = Color(0xFF6F6F75)
val primaryContent: Color get() = Color(0xFF151515)
val sectionBottomPadding: Dp get() = 24.dp
val sectionPadding: Dp get() = 24.dp
val sheetBackground: Color get() = Color(0xFFFFFFFF)
val sheetCornerRadius: Dp get() = 8.dp
val signUpButtonWidth: Dp get() = 8.dp
val strokeOutline: Color get() = Color(0xFFD8D8D8)
val textColorPrimary: Color get() = Color(0xFF4B6B2F)
val textDefault: Color get() = Color(0xFF151515)
val textPrimary: Color get() = Color(0xFF4B6B2F)
val textSecondary: Color get() = Color(0xFF6F6F75)
val textSizeSmall: TextUnit get() = 12.sp
val titleFontSize: TextUnit get() = 20.sp
val titleLineHeight: TextUnit get() = 18.sp

/** Content's colour text (#RRGGBB, #AARRGGBB or a colour name) as a colour; null when it is none. */
fun Color.Companion.parse(hex: String?): Color? = fromHex(hex)

/** Dialog colours. */
object ColorProvider {
    val dialogBackground: Color get() = Color(0xFFFFFFFF)
}

/** Sizes of the dialogs' texts and paddings. */
object Metrics {
    val bodyTextStyle: TextStyle get() = AppTypography.body
    val dialogHorizontalPadding: Dp get() = 24.dp
    val headingTopPadding: Dp get() = 16.dp
    val iconTopPadding: Dp get() = 24.dp
    val titleTopPadding: Dp get() = 16.dp
    val textSpacing: Dp get() = 8.dp
    val headingFontSize: TextUnit get() = 22.sp
    val headingLineHeight: TextUnit get() = 26.sp
    val titleFontSize: TextUnit get() = 20.sp
    val titleLineHeight: TextUnit get() = 24.sp
}

/** Spacing of buttons. */
object Spacing {
    val buttonVerticalPadding: Dp get() = 14.dp
}

/** Paddings of list items and footnotes. */
object Dimensions {
    val badgePadding: Dp get() = 4.dp
    val contentPadding: Dp get() = 16.dp
    val footnoteTopPadding: Dp get() = 8.dp
    val itemSpacing: Dp get() = 8.dp
}

/** The small text size and its line height. */
object AppTextSizes {
    val small: TextUnit get() = 12.sp
    val smallLineHeight: TextUnit get() = 16.sp
}

/** The brand's colours, as the confetti and accents use them. */
object BrandColors {
    val Primary: Color get() = Color(0xFF4B6B2F)
    val Secondary: Color get() = Color(0xFF2F4A1C)
    val Tertiary: Color get() = Color(0xFFF5F3EE)
    val Accent: Color get() = Color(0xFFE0A526)
}
