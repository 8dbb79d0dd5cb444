package app.ui.typography

import androidx.compose.ui.graphics.Color
import theme.Palette
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.sp
import theme.fromHex

/**
 * The app's theme colours, as Compose [Color] values; text colours stay readable on the light
 * backgrounds, brand green marks what is chosen or pressed.
 */
object ColorParser : ColorParserFields {
    /** A text colour in its packed form, for callers that build the colour themselves. */
    val unusedLong: Long get() = 0xFF151515L

    val primaryText: Color get() = Palette.ink
    val primaryTextColor: Color get() = Palette.ink
    val secondaryTextColor: Color get() = Palette.grey
    val primary: Color get() = Palette.green
    val onPrimary: Color get() = Palette.white
    val accent: Color get() = Palette.green
    val titleText: Color get() = Palette.ink
    val surface: Color get() = Palette.white
    val secondaryText: Color get() = Palette.grey
    val error: Color get() = Palette.error
    val cardBackground: Color get() = Palette.white
    val accentColor: Color get() = Palette.green
    val bodyText: Color get() = Palette.body
    val borderColor: Color get() = Palette.line
    val primaryColor: Color get() = Palette.green
    @get:JvmName("getTextPrimaryValue") val TextPrimary: Color get() = Palette.ink
    val textPrimary: Color get() = Palette.ink
    val headerBackground: Color get() = Palette.cream
    val bodyTextColor: Color get() = Palette.body
    val linkColor: Color get() = Palette.link
    val descriptionColor: Color get() = Palette.grey
    val iconTint: Color get() = Palette.green
    val warning: Color get() = Palette.warning
    val BgContent: Color get() = Palette.white
    @get:JvmName("getTextSecondaryValue") val TextSecondary: Color get() = Palette.grey
    val Base: Color get() = Palette.white
    val border: Color get() = Palette.line
    val brandColor: Color get() = Palette.green
    val DefaultAccent: Color get() = Palette.green
    val sectionTitle: Color get() = Palette.ink
    val timerBackground: Color get() = Color(0xFFFFF4E0)
    val timerText: Color get() = Palette.warning
    val circleColor: Color get() = Palette.green
    val defaultColor: Color get() = Palette.ink
    val textColor: Color get() = Palette.ink
    val giftCardColor: Color get() = Color(0xFF8E3B46)
    val track: Color get() = Palette.line
    val textSecondary: Color get() = Palette.grey
    val cardBodyColor: Color get() = Palette.ink
    val highlight: Color get() = Palette.green
    val secondary: Color get() = Palette.grey
    val labelColor: Color get() = Palette.grey
    val gradientStart: Color get() = Palette.green
    val gradientEnd: Color get() = Palette.green
    val descriptionText: Color get() = Palette.grey
    val highlightText: Color get() = Palette.green
    val disclaimerColor: Color get() = Palette.grey
    val backgroundColor: Color get() = Palette.white
    val linkTextColor: Color get() = Palette.link
    val buttonText: Color get() = Palette.white
    val dividerColor: Color get() = Palette.line
    val overlayBackground: Color get() = Palette.scrim
    val loadingColor: Color get() = Palette.green
    val challengeColor: Color get() = Color(0xFFB8860B)
    val sectionBackground: Color get() = Palette.cream
    val timerBorder: Color get() = Palette.warning
    val discountedPriceColor: Color get() = Palette.success
    val originalPriceColor: Color get() = Palette.grey
    val containerBackground: Color get() = Palette.white
    val translucentTextColor: Color get() = Color(0x80151515)
    val strikeThroughTextColor: Color get() = Palette.grey
    val activeTextColor: Color get() = Palette.green
    val lineColor: Color get() = Palette.line
    val checkboxColor: Color get() = Palette.green
    val cardTextColor: Color get() = Palette.ink
    val J: Color get() = Palette.cream
    val activeTabColor: Color get() = Palette.green
    val inactiveTabColor: Color get() = Palette.grey
    val tabSelectedText: Color get() = Palette.ink
    val tabUnselectedText: Color get() = Palette.grey
    val headlineText: Color get() = Palette.ink
    val cardHeadlineColor: Color get() = Palette.ink
    val cardHighlightColor: Color get() = Palette.green
    val white: Color get() = Palette.white
    val DarkNavy: Color get() = Color(0xFF1B2A41)
    val LinkBlue: Color get() = Palette.link
    val featuringBackground: Color get() = Palette.white
    val featuringText: Color get() = Palette.green
    val subtitleAccent: Color get() = Palette.green
    val pagerBackground: Color get() = Palette.cream
    val selectedBorder: Color get() = Palette.green
    val cardContainer: Color get() = Palette.white
    val afterSavingsColor: Color get() = Palette.success
    val beforeSavingsColor: Color get() = Palette.grey
    val dismissLinkColor: Color get() = Palette.link
    val neutral: Color get() = Palette.grey
    val onWarning: Color get() = Palette.white
    val selectedTabColor: Color get() = Palette.green
    val unselectedTabColor: Color get() = Palette.grey
    val subTextColor: Color get() = Palette.grey
    val searchBarBackground: Color get() = Palette.cream
    val sectionHeaderText: Color get() = Palette.ink
    val suggestionText: Color get() = Palette.ink
    val BorderDefault: Color get() = Palette.line
    val BgBrandPrimary: Color get() = Palette.green
    val FgPrimary: Color get() = Palette.green
    val tabContent: Color get() = Palette.ink
    val onBrandColor: Color get() = Palette.white
    val iconTintColor: Color get() = Palette.green
    val uscChallengeColor: Color get() = Color(0xFFB8860B)
    val UscAccent: Color get() = Color(0xFFB8860B)
    val defaultBadgeBackground: Color get() = Palette.green
    val defaultBadgeText: Color get() = Palette.white
    val defaultTrailing: Color get() = Palette.ink
    val pointsTitle: Color get() = Palette.ink
    val compactSectionBackground: Color get() = Palette.cream
    val headerColor: Color get() = Palette.ink
    val searchResultHeader: Color get() = Palette.ink
    val selectedTextColor: Color get() = Palette.white
    val unselectedTextColor: Color get() = Palette.grey
    val errorBackground: Color get() = Color(0xFFFDECEA)
    val onDisabled: Color get() = Color(0xFF9E9E9E)
    val secondaryColor: Color get() = Palette.grey
    val contentColor: Color get() = Palette.ink
    val B: Color get() = Palette.white
    val l: Color get() = Palette.ink
    val k: Color get() = Palette.grey
    val primaryPriceTextColor: Color get() = Palette.ink
    val discountedPriceTextColor: Color get() = Palette.success
    val savingsTooltipText: Color get() = Palette.success
    val stepBackground: Color get() = Palette.cream
    val inactiveTextColor: Color get() = Palette.grey
    val loyaltyCardColor: Color get() = Palette.green
    val expiringSoonBackground: Color get() = Color(0xFFFFF4E0)
    val disabledButtonBackground: Color get() = Palette.line
    val disabledButtonContent: Color get() = Color(0xFF9E9E9E)
    val editButtonColor: Color get() = Palette.green
    val sheetContentColor: Color get() = Palette.ink
    val selectedBackground: Color get() = Palette.green
    val unselectedBackground: Color get() = Palette.white
    val availabilityText: Color get() = Palette.grey
    val radioButton: Color get() = Palette.green
    val disabled: Color get() = Color(0xFF9E9E9E)
    val buttonBackground: Color get() = Palette.green
    val upsellHeaderBackground: Color get() = Palette.cream
    val upsellHeaderText: Color get() = Palette.ink
    val promoActive: Color get() = Palette.green
    val promoInactive: Color get() = Palette.line

    /** Content's colour text (#RRGGBB, #AARRGGBB or a colour name) as a colour; null when it is none. */
    fun fromHex(companion: Color.Companion, hex: String?): Color? = companion.fromHex(hex)

    /** The same parse under the names other callers use. */
    fun parse(companion: Color.Companion, hex: String?): Color? = companion.fromHex(hex)

    fun parseColor(companion: Color.Companion, hex: String?): Color? = companion.fromHex(hex)

    /** The parse as compiled Java callers make it, with the colour companion as its long. */
    @JvmStatic
    @JvmName("parse")
    fun parse(companion: Long, hex: String?): Color? = Color.fromHex(hex)

    @JvmStatic
    @JvmName("parseColor")
    fun parseColor(companion: Long, hex: String?): Color? = Color.fromHex(hex)

    /** The parse as compiled Java callers make it, handing the colour companion itself. */
    @JvmStatic
    @JvmName("parse")
    fun parseFromCompanion(companion: Color.Companion, hex: String?): Color? = companion.fromHex(hex)

    @JvmStatic
    @JvmName("parseColor")
    fun parseColorFromCompanion(companion: Color.Companion, hex: String?): Color? = companion.fromHex(hex)

    /** A colour as the #AARRGGBB text that [parse] reads back. */
    fun toHex(color: Color): String = "#%08X".format(color.toArgb())

    fun toHexString(color: Color): String = toHex(color)

    fun toColorString(color: Color): String = toHex(color)
}

/** The same colours as compiled Java callers read them: a colour as its packed long. */
interface ColorParserFields {
    companion object {
        @JvmField val primaryText: Long = ColorParser.primaryText.value.toLong()
        @JvmField val primaryTextColor: Long = ColorParser.primaryTextColor.value.toLong()
        @JvmField val secondaryTextColor: Long = ColorParser.secondaryTextColor.value.toLong()
        @JvmField val accent: Long = ColorParser.accent.value.toLong()
        @JvmField val titleText: Long = ColorParser.titleText.value.toLong()
        @JvmField val surface: Long = ColorParser.surface.value.toLong()
        @JvmField val secondaryText: Long = ColorParser.secondaryText.value.toLong()
        @JvmField val cardBackground: Long = ColorParser.cardBackground.value.toLong()
        @JvmField val FALLBACK_COLOR: Long = Palette.ink.value.toLong()
        @JvmField val accentColor: Long = ColorParser.accentColor.value.toLong()
        @JvmField val borderColor: Long = ColorParser.borderColor.value.toLong()
        @JvmField val primaryColor: Long = ColorParser.primaryColor.value.toLong()
        @JvmField val headerBackground: Long = ColorParser.headerBackground.value.toLong()
        @JvmField val bodyTextColor: Long = ColorParser.bodyTextColor.value.toLong()
        @JvmField val linkColor: Long = ColorParser.linkColor.value.toLong()
        @JvmField val clickableTextColor: Long = ColorParser.linkColor.value.toLong()
        @JvmField val descriptionColor: Long = ColorParser.descriptionColor.value.toLong()
        @JvmField val iconTint: Long = ColorParser.iconTint.value.toLong()
        @JvmField val warning: Long = ColorParser.warning.value.toLong()
        @JvmField val border: Long = ColorParser.border.value.toLong()
        @JvmField val ctaForeground: Long = Palette.white.value.toLong()
        @JvmField val smallFontSize: Long = 12.sp.packed
        @JvmField val largeFontSize: Long = 16.sp.packed
        @JvmField val labelColor: Long = ColorParser.labelColor.value.toLong()
        @JvmField val descriptionText: Long = ColorParser.descriptionText.value.toLong()
        @JvmField val cardBackgroundColor: Long = Palette.white.value.toLong()
        @JvmField val disclaimerColor: Long = ColorParser.disclaimerColor.value.toLong()
        @JvmField val linkTextColor: Long = ColorParser.linkTextColor.value.toLong()
        @JvmField val overlayBackground: Long = ColorParser.overlayBackground.value.toLong()
        @JvmField val closeButtonColor: Long = Palette.ink.value.toLong()
        @JvmField val mutedTextColor: Long = Palette.grey.value.toLong()
        @JvmField val codeTextColor: Long = Palette.ink.value.toLong()
        @JvmField val headlineTextColor: Long = Palette.ink.value.toLong()
        @JvmField val titleColor: Long = Palette.ink.value.toLong()
        @JvmField val signInColor: Long = Palette.link.value.toLong()
        @JvmField val rowTitleColor: Long = Palette.ink.value.toLong()
        @JvmField val selectorColor: Long = Palette.green.value.toLong()
        @JvmField val disabledSelectorColor: Long = Color(0xFF9E9E9E).value.toLong()
        @JvmField val FALLBACK_BACKGROUND: Long = Palette.white.value.toLong()
        @JvmField val titleBackground: Long = Palette.cream.value.toLong()
        @JvmField val selectedBorderColor: Long = Palette.green.value.toLong()
        @JvmField val unselectedBorderColor: Long = Palette.line.value.toLong()
        @JvmField val overlayColor: Long = Palette.scrim.value.toLong()
        @JvmField val background: Long = Palette.white.value.toLong()
        @JvmField val detailsHeader: Long = Palette.ink.value.toLong()
        @JvmField val textColorPrimary: Long = Palette.ink.value.toLong()
        @JvmField val textColorSecondary: Long = Palette.grey.value.toLong()
        @JvmField val ctaBackground: Long = Palette.green.value.toLong()
        @JvmField val secondaryCtaForeground: Long = Palette.white.value.toLong()
        @JvmField val animatedCtaBackground: Long = Palette.green.value.toLong()
        @JvmField val tagBackground: Long = Palette.cream.value.toLong()
        @JvmField val badgeTextColor: Long = Palette.white.value.toLong()
        @JvmField val fillColor: Long = Palette.white.value.toLong()
        @JvmField val highlightBorder: Long = Palette.green.value.toLong()
        @JvmField val mutedColor: Long = Palette.grey.value.toLong()
        @JvmField val surfaceColor: Long = Palette.white.value.toLong()
        @JvmField val rewardBackgroundColor: Long = Palette.white.value.toLong()
        @JvmField val rewardTitleColor: Long = Palette.ink.value.toLong()
        @JvmField val rewardMessageColor: Long = Palette.body.value.toLong()
        @JvmField val fallbackColor: Long = Palette.grey.value.toLong()
        @JvmField val badgeBorderColor: Long = Palette.line.value.toLong()
        @JvmField val itemNameColor: Long = Palette.ink.value.toLong()
        @JvmField val warningColor: Long = Palette.warning.value.toLong()
    }
}
