package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's spacing and sizes: paddings, spacers, corner radii and elevations in dp, text sizes and
 * line heights in sp, on an 8 dp grid.
 */
object Dimens : DimensFields {
    val contentPadding: Dp get() = 16.dp
    val horizontalPadding: Dp get() = 16.dp
    val screenPadding: Dp get() = 16.dp
    val sectionSpacing: Dp get() = 24.dp
    val itemSpacing: Dp get() = 8.dp
    val spacingLarge: Dp get() = 24.dp
    val standardPadding: Dp get() = 16.dp
    val spacingSmall: Dp get() = 8.dp
    @get:JvmName("getSpacingSmallValue") val SpacingSmall: Dp get() = spacingSmall
    val FootnoteSize: TextUnit get() = 13.sp
    val smallPadding: Dp get() = 8.dp
    val fieldSpacing: Dp get() = 8.dp
    val navBarHorizontalPadding: Dp get() = 16.dp
    val cardPadding: Dp get() = 16.dp
    val cardVerticalPadding: Dp get() = 8.dp
    val titlePadding: Dp get() = 16.dp
    val bottomPadding: Dp get() = 8.dp
    val contentHorizontalPadding: Dp get() = 16.dp
    val titleFontSize: TextUnit get() = 20.sp
    val spacingMedium: Dp get() = 16.dp
    val iconSpacing: Dp get() = 8.dp
    val largePadding: Dp get() = 24.dp
    val cornerRadius: Dp get() = 8.dp
    val paddingHorizontal: Dp get() = 16.dp
    val paddingVertical: Dp get() = 8.dp
    val titleTextSize: TextUnit get() = 20.sp
    val bodyHorizontalPadding: Dp get() = 16.dp
    val bodyLineHeight: TextUnit get() = 20.sp
    val textLineHeight: TextUnit get() = 20.sp
    val textSpacing: Dp get() = 8.dp
    val formPadding: Dp get() = 16.dp
    val compactRowVerticalPadding: Dp get() = 8.dp
    val rowVerticalPadding: Dp get() = 8.dp
    val summaryVerticalPadding: Dp get() = 8.dp
    val spacingXSmall: Dp get() = 4.dp
    val spacingXxSmall: Dp get() = 2.dp
    val bodyFontSize: TextUnit get() = 14.sp
    val smallSpacing: Dp get() = 8.dp
    val tinySpacing: Dp get() = 2.dp
    val iconPadding: Dp get() = 16.dp
    val spacing: Dp get() = 8.dp
    val subcopyPadding: Dp get() = 16.dp
    val titleVerticalPadding: Dp get() = 8.dp
    val fieldFontSize: TextUnit get() = 14.sp
    val fieldVerticalPadding: Dp get() = 8.dp
    val headerPadding: Dp get() = 16.dp
    val closeIconPadding: Dp get() = 16.dp
    val starsBottomPadding: Dp get() = 8.dp
    val subtitleTextSize: TextUnit get() = 20.sp
    val buttonSpacing: Dp get() = 8.dp
    val rowSpacing: Dp get() = 8.dp
    val textPadding: Dp get() = 16.dp
    val titleHorizontalPadding: Dp get() = 16.dp
    val buttonPadding: Dp get() = 16.dp
    val bodyTextSize: TextUnit get() = 14.sp
    val activationPadding: Dp get() = 16.dp
    val accentTitleFontSize: TextUnit get() = 28.sp
    val titleTopPadding: Dp get() = 8.dp
    val buttonBottomPadding: Dp get() = 8.dp
    val buttonPaddingHorizontal: Dp get() = 16.dp
    val searchPaddingHorizontal: Dp get() = 16.dp
    val searchPaddingBottom: Dp get() = 8.dp
    val cardCornerRadius: Dp get() = 12.dp
    val cardElevation: Dp get() = 2.dp
    val headingTextSize: TextUnit get() = 20.sp
    val captionTextSize: TextUnit get() = 12.sp
    val captionLineHeight: TextUnit get() = 16.sp
    val wideHorizontalPadding: Dp get() = 24.dp
    val topPadding: Dp get() = 8.dp
    val buttonCornerRadius: Dp get() = 8.dp
    val summaryStartPadding: Dp get() = 16.dp
    val tipLabelPadding: Dp get() = 16.dp
    val itemEndPadding: Dp get() = 16.dp
    val spacingXLarge: Dp get() = 32.dp
    val iconEndPadding: Dp get() = 16.dp
    val bottomSpacing: Dp get() = 8.dp
    val disclaimerTopPadding: Dp get() = 8.dp
    val chipElevation: Dp get() = 0.dp
    val badgeMargin: Dp get() = 4.dp
}

/** The same sizes as compiled Java callers read them: dp as a float, sp as its packed long. */
interface DimensFields {
    companion object {
        @JvmField val descriptionTopPadding: Float = 8.dp.value
        @JvmField val comboSpacing: Float = 8.dp.value
    }
}
