/*
 * Draws one side-dish choice from a SelectedSide as a full-width tappable card. It shows a fixed
 * heading, then the description, with a free tag when isFree is true. When allergenConflicts is
 * not empty, an allergen row with its own icon appears below. A tap anywhere on the card calls the
 * data's onClick, the same handler ActionLambda kind 0 runs. The card animates its size as the
 * optional rows appear or go.
 */
package app.combo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.clickableWithInteraction
import androidx.compose.ui.res.painterResource
import app.ui.text.StyledText
import app.ui.text.TextAlignment
import theme.headingFontFamily
import theme.textColorPrimary
import theme.textSizeSmall
import units.textSizeOf

@Composable
fun SideChoice(
    data: SelectedSide
) {
    // Click handling sits on the outer column, so the whole card, including the inner padding, is
    // the touch target; animateContentSize smooths the height change when the allergen row is
    // added or removed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(color = Color.d, shape = RectangleShape)
            .clickableWithInteraction { data.onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            // With weight 1 as the row's only child, this column takes the full width left after
            // padding.
            Column(modifier = Modifier.weight(1f)) {
                // The heading comes from a string resource, not from the data, so it reads the
                // same for every side.
                StyledText(
                    text = stringResource(R.string.side_choice),
                    textAlignment = TextAlignment.Standard,
                    color = textColorPrimary,
                    fontFamily = headingFontFamily,
                    fontWeight = FontWeight.j,
                    fontSize = textSizeOf(16),
                    testTag = "name",
                )
                Spacers.addWidthSpacerD(currentComposer, 0)
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.l) {
                    StyledText(
                        text = data.description,
                        textAlignment = TextAlignment.Standard,
                        fontWeight = FontWeight.f,
                        fontSize = textSizeSmall,
                        testTag = "description",
                    )
                    // The free tag follows the description on the same line and is drawn only when
                    // isFree is true.
                    if (data.isFree) {
                        Spacers.addHeightSpacerD()
                        Image(
                            painter = painterResource(R.drawable.ic_free_tag),
                            contentDescription = "",
                        )
                    }
                }
                // An empty allergenConflicts string hides the whole block, spacer included; any
                // non-empty text shows it.
                if (data.allergenConflicts.isNotEmpty()) {
                    Spacers.addWidthSpacerD(currentComposer, 0)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.l,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_allergen_conflict_tag),
                            contentDescription = "",
                        )
                        Spacers.addHeightSpacerC(currentComposer, 0)
                        // This text reuses the test tag description, so a lookup by that tag finds
                        // two nodes whenever allergens are shown.
                        StyledText(
                            text = data.allergenConflicts,
                            textAlignment = TextAlignment.Standard,
                            fontWeight = FontWeight.f,
                            fontSize = textSizeSmall,
                            testTag = "description",
                        )
                    }
                }
            }
        }
    }
}
