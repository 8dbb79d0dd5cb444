/*
 * Draws a fixed-height featured banner from three layers stacked in one Box: the image, a gradient
 * overlay from HeroGradient, and a column of text anchored to the bottom edge. The column holds a
 * badge, the uppercased title and two optional lines, descriptionTwo above description, with an
 * inline icon available to description when showIcon is set. Resource-based content descriptions
 * are resolved with a Context captured during composition, because they are read inside semantics
 * blocks. The card merges the semantics of its children so accessibility services treat it as one
 * item.
 */
package app.menu.productcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource
import coil.util.R as resolve
import com.telneto.bread.common.extensions.withTestTag
import app.ui.typography.ColorParser
import texts.TaggedAnnotatedText as AnnotatedBodyText
import texts.TaggedText as BodyText
import app.theme.TextStyles

/**
 * Full-size overlay with a vertical gradient of the given height along its bottom edge.
 */
@Composable
fun HeroGradient(height: Dp = 300.dp) {
    // The weighted spacer gets only the height left over after the gradient is measured, so the
    // gradient sits on the bottom edge; with the 300dp default inside HeroCard's 267dp box the
    // gradient is clamped to 267dp and the spacer gets zero, so the gradient fills the whole card,
    // running from gradientStart at the top to gradientEnd at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f))
        // Bottom fading gradient
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            ColorParser.gradientStart,
                            ColorParser.gradientEnd
                        )
                    )
                )
        )
    }
}

/**
 * Hero card component that displays a full-width image, gradient overlay, title, and descriptions.
 */
@Composable
fun HeroCard(
    imageData: AsyncImageData,
    title: String,
    contentDescription: StringResource,
    description: AnnotatedString?,
    descriptionContentDescription: StringResource?,
    descriptionTwo: StringResource?,
    showIcon: Boolean,
    modifier: Modifier
) {
    // Captured here because the semantics lambdas below are not composable and cannot read
    // LocalContext themselves.
    val context = LocalContext.current

    // Children of a Box are drawn in order, so the image goes first, the gradient next, and the
    // text last, which keeps the text readable over the darkened bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(267.dp)
            .semantics(mergeDescendants = true) {}
            .withTestTag("hero_card")
    ) {
        // Hero image
        imageData.renderImageOrFallback(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray),
            ContentScale.FillWidth
        )

        // Gradient overlay
        HeroGradient()

        // Content overlay
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 48.dp, end = 48.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier order matters here: clip comes before background so the badge colour gets
            // rounded corners, and padding comes after background so the padding stays inside the
            // coloured area.
            Text(
                text = stringResource(R.string.featuring),
                modifier = Modifier
                    .withTestTag("featuring")
                    .clip(RoundedCornerShape(4.dp))
                    .background(ColorParser.featuringBackground)
                    .padding(horizontal = 5.dp, vertical = 2.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.overlineLarge.copy(color = ColorParser.featuringText)
            )

            // The title is shown in upper case, while its accessibility label comes from the
            // contentDescription resource set below.
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .withTestTag("hero_title")
                    .semantics {
                        // Uses the captured context, resolved each time the semantics block runs.
                        this.contentDescription = contentDescription.resolve(context)
                    },
                color = Color.Gray,
                textAlign = TextAlign.Center,
                style = TextStyles.headingLarge.copy(lineHeight = 32.sp)
            )
            // Shown only when non-null. It stacks between the title and description because
            // Arrangement.Bottom packs the column against the 10dp bottom padding.
            descriptionTwo?.let { descriptionTwo ->
                BodyText(
                    text = descriptionTwo.resolve(LocalContext.current),
                    color = Color.Gray,
                    fontSize = 13.sp,
                    testTag = "hero_description_two"
                )
            }

            // A null description draws nothing, so showIcon then has no effect.
            description?.let { description ->
                // The Sip Club icon is inlined under its drawable id as key
                var inlineContent: Map<String, InlineTextContent> = emptyMap()
                // Compose places inline content only where the text has an inline-content
                // annotation whose id equals the map key, so the description must use this
                // drawable id string as its placeholder id; when showIcon is false the map is
                // empty.
                if (showIcon) {
                    inlineContent = mapOf(
                        R.drawable.ico_sip_club.toString() to InlineTextContent(
                            Placeholder(18.sp, 16.sp, PlaceholderVerticalAlign.TextCenter),
                            TorsaDexIconKt.iconLambda
                        )
                    )
                }
                AnnotatedBodyText(
                    modifier = Modifier
                        .semantics {
                            // When no description resource is given, no override is set, and the
                            // description keeps its own text as its accessibility text.
                            if (descriptionContentDescription != null) {
                                this.contentDescription = descriptionContentDescription.resolve(context)
                            }
                        },
                    text = description,
                    color = ColorParser.descriptionText,
                    fontSize = 13.sp,
                    testTag = "hero_description",
                    inlineContent = inlineContent
                )
            }
        }
    }
}
