/*
 * Draws one combo entry as a white card whose whole area calls onItemClick through
 * noRippleClickable, with size changes animated. A padded top section stacks these parts in order:
 * an optional availability badge, a "customized" heading, the name, the customization text, the
 * resolved description and the selected-allergen line. Each optional part shows only when its
 * value is non-null or non-empty. A bottom action row holds the view and replace links. View, and
 * the spacing around it, is left out for retired items, while replace always shows. Every value
 * comes from ComboListItemData, and no state is kept here.
 */
package app.combo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.TextLinkButton
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BadgeSpacer
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.LineSpacer
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.extensions.withTestTag
import app.ui.text.StyledText
import theme.AvailabilityBadgeColor
import theme.BodyTextSize
import theme.PrimaryTextColor
import theme.TitleFontFamily
import app.theme.TextStyles
import units.textSizeOf

@Composable
fun ComboListItem(data: ComboListItemData) {
    // animateContentSize animates height changes when optional lines appear or disappear between
    // compositions. The click handler is a lambda that calls data.onItemClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(Color.White)
            .noRippleClickable { data.onItemClick() }
    ) {
        Row(Modifier.fillMaxWidth().padding(start = 15.dp, top = 15.dp, end = 15.dp)) {
            // weight(1f) gives this column all the width left in the row, so long text wraps
            // instead of pushing past the 15 dp end padding.
            Column(Modifier.weight(1f)) {
                // The badge shows only when availabilityStage is non-null. Modifiers apply in
                // order: a 1 dp border with 4 dp corners, a clip to the same shape, then 4 dp of
                // padding inside the border.
                data.availabilityStage?.let { stage ->
                    Text(
                        text = stage.displayText,
                        modifier = Modifier
                            .border(1.dp, AvailabilityBadgeColor, RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                            .padding(4.dp),
                        color = AvailabilityBadgeColor,
                        style = TextStyles.badge,
                    )
                    BadgeSpacer()
                }

                // The "customized" heading and the customization text further down both check the
                // same customizationsText, so they always appear or hide together.
                if (data.customizationsText.isNotEmpty()) {
                    StyledText(
                        text = stringResource(R.string.customized),
                        fontWeight = FontWeight.Normal,
                        fontSize = BodyTextSize,
                        testTag = "customized_title",
                    )
                    BadgeSpacer()
                }

                StyledText(
                    text = data.name,
                    textAlign = TextAlign.Start,
                    color = PrimaryTextColor,
                    fontFamily = TitleFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = textSizeOf(18),
                    testTag = "name",
                )
                LineSpacer()

                if (data.customizationsText.isNotEmpty()) {
                    StyledText(
                        text = data.customizationsText,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        fontSize = BodyTextSize,
                        testTag = "customizations",
                    )
                    LineSpacer()
                }

                // The description StringResource is passed with the current context to k_2.R, and
                // an empty result skips both the text and its spacer.
                val description = k_2.R(data.description, LocalContext.current)
                if (description.isNotEmpty()) {
                    StyledText(
                        modifier = Modifier.fillMaxWidth(),
                        text = description,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        fontSize = BodyTextSize,
                        testTag = "description",
                    )
                    LineSpacer()
                }

                // selectedAllergens is one preformatted string, used as the format argument of
                // R.string.selected_allergens. An empty string hides the line and its spacer.
                if (data.selectedAllergens.isNotEmpty()) {
                    StyledText(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.selected_allergens, data.selectedAllergens),
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        fontSize = BodyTextSize,
                        testTag = "selected_allergens",
                    )
                    LineSpacer()
                }
            }
        }
        g_2.l()
        // heightIn(min = 30.dp) keeps the action row at least 30 dp tall even when the buttons are
        // shorter, and the children are centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .heightIn(min = 30.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For retired items the view link is dropped, along with the spacers around h_2.J(25),
            // leaving only replace. The card itself stays clickable through onItemClick either
            // way.
            if (!data.isRetired) {
                TextLinkButton(
                    text = stringResource(R.string.view),
                    color = PrimaryTextColor,
                    onClick = data.onItemClick,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.withTestTag(taggedObject = "view_button"),
                )
                HorizontalSpacer()
                h_2.J(25)
                HorizontalSpacer()
            }
            // Replace is always shown. It receives data.onReplace directly as its onClick, not
            // wrapped in a new lambda.
            TextLinkButton(
                text = stringResource(R.string.replace),
                color = PrimaryTextColor,
                onClick = data.onReplace,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.withTestTag(taggedObject = "replace_button"),
            )
            LineSpacer()
        }
    }
}
