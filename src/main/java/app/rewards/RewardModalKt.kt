/*
 * Shows a modal dialog where the user picks one reward from a list and claims it. The outer
 * function decides whether the dialog exists, based on the show flag in the data. The inner
 * composable holds the chosen row index as local state and draws a title, an expiry line, one
 * selectable row per choice, a claim button and a footnote. Claiming passes the chosen entry back
 * through the data's accept callback, while dismissing the dialog calls its cancel callback.
 */
package app.rewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.TitleSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

@Composable
fun rewardModalContent(data: RewardsChoiceModalData, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The first choice is preselected. The index lives only while this content is in composition,
    // so hiding and reshowing the dialog resets it to 0.
    var selectedIndex by remember { mutableStateOf(0) }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ColorParser.white)
            .padding(AppDimens.modalContentPadding)
    ) {
        Text(
            text = stringResource(R.string.reward_modal_title),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyles.labelSmall,
        )
        TitleSpacer()
        Text(
            text = buildAnnotatedString {
                // The expiry label is formatted with a fixed argument of 3. Its length is kept so
                // the styles below can split the string at the exact boundary.
                val expirationLabel = stringResource(
                    R.string.reward_modal_expiration,
                    3
                )
                append(expirationLabel)
                append(" ")
                append(data.expirationDate)
                // The label is tinted, the formatted date after it is emphasized
                addStyle(SpanStyle(color = ColorParser.highlight), 0, expirationLabel.length)
                // The builder's own length is the end of the text built so far, so the bold span
                // covers the space and the date. For example, a 12-character label gives the range
                // 12 to the end, leaving the label itself to the tint span above.
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), expirationLabel.length, length)
            },
            textAlign = TextAlign.Start,
            style = TextStyles.subtitleLarge,
        )
        VerticalSpacer()
        // Each choice is drawn as one row keyed by its list position. Tapping a row writes that
        // position to the shared index, and the recomposition that follows highlights only the row
        // whose index matches.
        data.rewardChoices.forEachIndexed { index, rewardChoice ->

            val isSelected = selectedIndex == index

            // An unselected row's border takes the same color as the row background, so only the
            // selected row shows a visible outline.
            val borderColor = if (isSelected) ColorParser.primary
            else ColorParser.surface

            val indicatorColor = if (isSelected) ColorParser.primary
            else ColorParser.secondary

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = ColorParser.surface)
                    .padding(AppDimens.choiceItemPadding)
                    .clickableWithInteraction(
                        onClick = { selectedIndex = index }
                    )
            ) {
                // Radio-style selection indicator
                Surface(
                    modifier = Modifier.size(19.dp),
                    shape = CircleShape,
                    border = BorderStroke(2.dp, indicatorColor)
                ) {
                    // The inner dot fills the 19dp ring minus 4dp padding on each side, which
                    // leaves an 11dp filled circle inside the border.
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp)
                                .background(ColorParser.primary, CircleShape)
                        )
                    }
                }
                HorizontalSpacer()
                Text(
                    text = rewardChoice.name,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyles.captionMedium
                )
            }

            VerticalSpacer()
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click looks up the entry at the current index, which assumes the choice list has
            // at least one entry. With a single choice, that entry is always the one claimed.
            ButtonWithStyle(
                text = stringResource(R.string.claim_reward),
                padding = PaddingValues(vertical = AppDimens.buttonVerticalPadding),
                onClick = { data.onAccept(data.rewardChoices[selectedIndex]) },
                // the style in primary with onPrimary text
                colors = ButtonStyle.Normal
            )

            VerticalSpacer()
            Text(
                text = stringResource(R.string.reward_choice_foot_note),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyles.subtitleLarge.copy(
                    color = ColorParser.highlight,
                    textAlign = TextAlign.Center
                ),
            )
        }
    }
}

@Composable
fun showRewardModal(data: RewardsChoiceModalData) {
    // When the flag is false, nothing is composed. Once the flag turns false, the dialog and its
    // selection state are removed.
    if (data.showModal) {
        // A back press or a tap outside the dialog calls the cancel callback. The dialog does not
        // hide itself: it stays until the caller clears the show flag.
        Dialog(onDismissRequest = data.onCancel) {
            rewardModalContent(data)
        }
    }
}
