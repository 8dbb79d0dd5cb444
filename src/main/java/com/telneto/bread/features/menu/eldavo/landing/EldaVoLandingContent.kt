/*
 * Draws the offer landing page from a fixed EldaVoUiState. A back bar sits at the top, and below
 * it a scrolling body shows the hero image with a CTA button laid over it, an optional markdown
 * subcopy, an underlined section title, numbered instruction rows, a second CTA and a disclaimer.
 * The same actions callback goes to the back bar and to both CTA buttons. linkHandler is used only
 * by the subcopy's markdown. Because the entry point is an operator extension on ColumnScope, it
 * can only be called where a ColumnScope receiver is in scope, such as inside a Column.
 */
package com.telneto.bread.features.menu.eldavo.landing

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.BackNavBar
import com.telneto.bread.common.composables.layout.TitleSpacer as addHeaderSpacer
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.composables.layout.addWidthSpacer
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.utils.LinkOptions
import markdown.MarkdownAlignment
import markdown.MarkdownStyle
import markdown.MarkdownText
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts

/**
 * The class keeps no mutable state of its own. It reads the state passed at construction, so
 * showing different data needs a new instance.
 */
class EldaVoLandingContent(
    private val state: EldaVoUiState,
    private val actions: ActivityCallback,
    private val linkHandler: DeeplinkFunction,
) {
    /**
     * The back bar and the scrolling column become children of the caller's column, stacked in
     * that order.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The bar is placed outside the scrolling column, so it stays put while the body scrolls
        // beneath it.
        BackNavBar(state.pageTitle, actions)
        // rememberScrollState keeps the scroll offset across recompositions. verticalScroll lets
        // the body grow past the screen height.
        Column(
            modifier =
                Modifier
                    .fillMaxSize(fraction = 1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            // Hero image with the CTA button laid over its bottom edge
            Box(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
                // When heroImage is null, no image is drawn and the Box is only as tall as the
                // button column, so the CTA still shows at the top.
                state.heroImage?.let { heroImage ->
                    renderImageOrFallback(
                        imageData = heroImage,
                        modifier =
                            Modifier
                                .fillMaxWidth(1f),
                        contentScale = ContentScale.Crop,
                        testTag = "family_feast_hero",
                    )
                }
                // Aligning to BottomCenter with 40dp bottom padding places the button 40dp above
                // the image's lower edge, inset 30dp on each side.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 1f)
                            .padding(start = 30.dp, end = 30.dp, bottom = 40.dp)
                            .align(Alignment.BottomCenter),
                ) {
                    ButtonWithStyle(text = state.ctaText, onClick = actions)
                }
            }
            // An empty subcopy hides this block completely. Since the view model strips newlines,
            // a body made only of line breaks also ends up empty and is hidden here.
            if (state.subcopy.isNotEmpty()) {
                // This is the only place linkHandler is passed, inside LinkOptions, so links are
                // wired only in the subcopy markdown.
                MarkdownText(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 1f)
                            .background(AppColors.bodyBackground)
                            .padding(AppDimens.bodyTextPadding),
                    markdown = state.subcopy,
                    alignment = MarkdownAlignment.CENTER,
                    fontSize = 15.sp,
                    textColor = AppColors.textPrimary,
                    linkColor = AppColors.textPrimary,
                    style = MarkdownStyle.FAMILY_FEAST,
                    typeface = Typeface.DEFAULT_BOLD,
                    linkOptions = LinkOptions(false, null, linkHandler),
                )
            }
            // The two calls stack, giving twice the gap of one addHeightSpacerO.
            addHeightSpacerO()
            addHeightSpacerO()

            // This horizontal padding applies to everything below it: the title, the instructions,
            // the second CTA and the disclaimer.
            Column(modifier = Modifier.padding(horizontal = AppDimens.contentHorizontalPadding)) {
                Column(
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // wrapContentWidth makes this column as wide as the title text, so the
                    // underline sits under the title only. The parent's CenterHorizontally then
                    // centres the pair.
                    Column(modifier = Modifier.wrapContentWidth()) {
                        Text(
                            text = state.sectionTitle,
                            color = AppColors.textPrimary,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.W300,
                            fontFamily = AppFonts.headerFont,
                            lineHeight = 34.sp,
                        )
                        // The null contentDescription marks the underline as decorative, so
                        // accessibility services skip it.
                        Image(
                            painter = painterResource(R.drawable.telneto_underline_green),
                            contentDescription = null,
                            modifier = Modifier.wrapContentWidth(),
                        )
                    }
                }
                // addHeaderSpacer is TitleSpacer, imported under another name.
                addHeaderSpacer()
                Column(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
                    // Numbered list of the offer instructions
                    state.instructions.forEachIndexed { index, instruction ->
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth(fraction = 1f)
                                    .padding(bottom = 20.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // clip comes before background so the fill is circular. padding(bottom
                            // = 4.dp) comes after size(26.dp), so the content area shrinks to 26
                            // by 22dp at the top, and the centred digit sits about 2dp above the
                            // circle's middle.
                            Column(
                                modifier =
                                    Modifier
                                        .clip(CircleShape)
                                        .background(AppColors.textPrimary)
                                        .size(26.dp)
                                        .padding(bottom = 4.dp),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // Indexes start at zero, so adding one numbers the rows from 1.
                                // For example, the third instruction, at index 2, shows "3".
                                Text(
                                    text = (index + 1).toString(),
                                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = AppFonts.numberFont,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            // The row holds, in order: the badge, this spacer, then the text.
                            addWidthSpacer()
                            // weight(1f) gives the text all the row width left after the badge and
                            // spacer, so long instructions wrap. Alignment.Top keeps the badge
                            // level with the first line.
                            Text(
                                text = instruction,
                                modifier = Modifier.weight(1f),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFonts.instructionFont,
                                letterSpacing = (-0.2).sp,
                                lineHeight = 23.sp,
                            )
                        }
                    }
                }
                addHeightSpacerO()
                // This repeats the overlay button's text and callback, so both buttons do the same
                // thing.
                ButtonWithStyle(text = state.ctaText, onClick = actions)
                Spacer(modifier = Modifier.height(AppDimens.disclaimerTopSpacing))
                // Only the markdown argument is passed, unlike the subcopy. It is also drawn even
                // when empty, since there is no emptiness check here.
                MarkdownText(markdown = state.disclaimer)
                addHeightSpacerO()
            }
        }
    }
}
