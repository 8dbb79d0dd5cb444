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

val AccentColor: Color get() = Palette.green
val TitleFontFamily: FontFamily get() = AppFonts.champion
val BodyFontFamily: FontFamily get() = AppFonts.sequelSans
val ContentPadding: Dp get() = 16.dp
val DefaultFontFamily: FontFamily get() = AppFonts.sequelSans
val OnAccentColor: Color get() = Palette.white
val PrimaryTextColor: Color get() = Palette.ink
val TextColor: Color get() = Palette.ink
val AppFontFamily: FontFamily get() = AppFonts.sequelSans
val AvailabilityBadgeColor: Color get() = Palette.green
val BannerBottomPadding: Dp get() = 8.dp
val BannerGradientEnd: Color get() = Color(0x99000000)
val BannerGradientStart: Color get() = Color(0x00000000)
val BannerLineHeight: TextUnit get() = 18.sp
val BannerTextSize: TextUnit get() = 14.sp
val BodyTextColor: Color get() = Palette.body
val BodyTextSize: TextUnit get() = 14.sp
val BorderColor: Color get() = Palette.line
val BottomSpacing: Dp get() = 8.dp
val BrandFontFamily: FontFamily get() = AppFonts.champion
val ButtonEndPadding: Dp get() = 16.dp
val CancelTextColor: Color get() = Palette.link
val CardPadding: Dp get() = 16.dp
val ChallengeCardBackground: Color get() = Palette.white
val ChallengeDescriptionColor: Color get() = Palette.body
val ChallengeProgressColor: Color get() = Color(0xFFB8860B)
val CloseButtonColor: Color get() = Palette.ink
val DisplayFontFamily: FontFamily get() = AppFonts.champion
val DrawerPadding: Dp get() = 16.dp
val HeaderFontFamily: FontFamily get() = AppFonts.champion
val HeaderTopPadding: Dp get() = 8.dp
val IconBottomPadding: Dp get() = 8.dp
val LinkColor: Color get() = Palette.link
val LinkFontFamily: FontFamily get() = AppFonts.sequelSans
val LinkTextColor: Color get() = Palette.link
val MessageTextColor: Color get() = Palette.body
val Mustard: Color get() = Palette.mustard
val NewBadgeBackground: Color get() = Palette.green
val Stone80: Color get() = Palette.body
val NewBadgeForeground: Color get() = Palette.white
val NoteTextColor: Color get() = Palette.grey
val NoteTextSize: TextUnit get() = 14.sp
val OutlineColor: Color get() = Palette.line
val PaddingMedium: Dp get() = 16.dp
val PaddingSmall: Dp get() = 8.dp
val ProfileNameColor: Color get() = Palette.ink
val SelectedColor: Color get() = Palette.green
val SignOutTextColor: Color get() = Palette.link
val SpacingSmall: Dp get() = 8.dp
val SurfaceColor: Color get() = Palette.white
val TagCornerRadius: Dp get() = 8.dp
val TitleColor: Color get() = Palette.ink
val VersionStartPadding: Dp get() = 16.dp
val VersionTopPadding: Dp get() = 8.dp
val appFont: FontFamily get() = AppFonts.sequelSans
val backgroundDefault: Color get() = Palette.cream
val badgeBackground: Color get() = Palette.green
val bodyFontSize: TextUnit get() = 14.sp
val buttonBackground: Color get() = Palette.green
val buttonFontFamily: FontFamily get() = AppFonts.sequelSans
val cardBackground: Color get() = Palette.white
val closeIconPadding: Dp get() = 16.dp
val closeRowPadding: Dp get() = 16.dp
val colorPanBlack: Color get() = Palette.ink
val colorPanGrayDark90: Color get() = Palette.ink
val colorPanGrayLight: Color get() = Color(0xFFEEEEEE)
val colorPanGrayLight90: Color get() = Palette.cream
val colorPanOrange: Color get() = Color(0xFFE07A1F)
val colorPanOrangeDark: Color get() = Color(0xFFB35A0F)
val dividerColor: Color get() = Palette.line
val headingFontFamily: FontFamily get() = AppFonts.champion
val itemSpacing: Dp get() = 8.dp
val labelTopPadding: Dp get() = 8.dp
val linkFontSize: TextUnit get() = 14.sp
val linkLineHeight: TextUnit get() = 18.sp
val pointsSectionBackground: Color get() = Palette.cream
val priceDescriptionColor: Color get() = Palette.grey
val primaryContent: Color get() = Palette.ink
val sectionBottomPadding: Dp get() = 24.dp
val sectionPadding: Dp get() = 24.dp
val sheetBackground: Color get() = Palette.white
val sheetCornerRadius: Dp get() = 8.dp
val signUpButtonWidth: Dp get() = 8.dp
val strokeOutline: Color get() = Palette.line
val textColorPrimary: Color get() = Palette.green
val textDefault: Color get() = Palette.ink
val textPrimary: Color get() = Palette.green
val textSecondary: Color get() = Palette.grey
val textSizeSmall: TextUnit get() = 12.sp
val titleFontSize: TextUnit get() = 20.sp
val titleLineHeight: TextUnit get() = 18.sp

/** Content's colour text (#RRGGBB, #AARRGGBB or a colour name) as a colour; null when it is none. */
fun Color.Companion.parse(hex: String?): Color? = fromHex(hex)

/** Dialog colours. */
object ColorProvider {
    val dialogBackground: Color get() = Palette.white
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

/** Spacing of buttons and of the challenge card's parts. */
object Spacing {
    val buttonVerticalPadding: Dp get() = 14.dp
    val cardContentPadding: Dp get() = 16.dp
    val subtitleTopSpacing: Dp get() = 4.dp
    val sectionTopSpacing: Dp get() = 12.dp
    val ctaTopSpacing: Dp get() = 16.dp
    /** The gap between rows of the challenge card's progress segments, in dp as compiled callers read it. */
    val itemSpacing: Float get() = 8f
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
    /** A card's item name size, packed as compiled Java callers read it. */
    @JvmField val titleSize: Long = 16.sp.packed
}

/** The brand's colours, as the confetti and accents use them. */
object BrandColors {
    val Primary: Color get() = Palette.green
    val Secondary: Color get() = Color(0xFF2F4A1C)
    val Tertiary: Color get() = Palette.cream
    val Accent: Color get() = Palette.mustard
}
