/*
 * Draws one challenge card from a ChallengeData: the headline, an optional day counter, then
 * either a progress bar or an HTML description. While the challenge is not completed, a
 * call-to-action row follows. Both taps in that row go through the same onOrderClick callback: the
 * button passes a null Context and the Terms link passes the supplied one, so the receiver can
 * tell them apart only by that argument. The caller's modifier is applied after the card's own
 * background and side padding, while contentModifier goes to the bar, the description and the CTA
 * row.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonStyle
import com.telneto.bread.common.composables.layout.CtaButton
import com.telneto.bread.common.composables.layout.addHeightSpacerB
import com.telneto.bread.common.composables.layout.addHeightSpacerC
import com.telneto.bread.common.composables.layout.addHeightSpacerD
import com.telneto.bread.common.composables.layout.addWidthSpacer
import html.HtmlText
import theme.ChallengeCardBackground
import theme.ChallengeDescriptionColor
import theme.ChallengeProgressColor
import theme.SpacingSmall
import app.theme.TextStyles

@Composable
fun RewardItemContent(
    item: ChallengeData,
    modifier: Modifier,
    contentModifier: Modifier,
    useWhiteBackground: Boolean,
    onOrderClick: (ChallengeData, Context?) -> Unit,
    context: Context,
) {
    Column {
        Box {
            item.imageLoader?.let { }
        }

        // Because modifier is chained after background and padding, any padding it adds sits
        // inside the card's 20dp side inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChallengeCardBackground)
                .padding(start = 20.dp, end = 20.dp)
                .then(modifier),
            verticalArrangement = Arrangement.Bottom,
        ) {
            addHeightSpacerC()

            addHeightSpacerD()

            if (item.challengeName.isNotBlank()) {
            }

            Text(
                text = item.headline,
                modifier = Modifier,
                style = TextStyles.headingLarge
            )

            // Shown only when the data carries a counter string; no space is reserved otherwise.
            item.dayCounterString?.let { dayCounter ->
                Text(
                    text = dayCounter,
                    modifier = Modifier,
                    style = TextStyles.bodyMedium
                )
            }

            addHeightSpacerB()

            if (item.shouldShowProgressBar) {
                // A completed challenge is drawn at its goal whatever the balance says. Otherwise
                // the balance string is parsed, and text such as "abc" starts the bar at 0.0.
                val progress = if (item.isChallengeCompleted) {
                    item.qualifyingBalance.toDouble()
                } else {
                    item.balance.toDoubleOrNull() ?: 0.0
                }

                // Animation is off here, and a missing trackerUnits becomes an empty plain
                // description.
                ProgressBar(
                    progress = progress,
                    qualifyingBalance = item.qualifyingBalance,
                    progressBarStyle = item.progressBarStyle,
                    segmentColor = ChallengeProgressColor,
                    backgroundColor = item.backgroundColor,
                    boldDescription = item.boldDescription,
                    plainDescription = item.trackerUnits ?: "",
                    shouldAnimate = false,
                    modifier = contentModifier,
                    isChallengeCompleted = item.isChallengeCompleted,
                    productChallengesData = item.productChallengesData
                )
            }

            // This is the opposite test of the bar block, so exactly one of the bar or the
            // description appears.
            if (!item.shouldShowProgressBar) {
                HtmlText(
                    modifier = contentModifier,
                    text = item.description,
                    fontSize = 13.sp,
                    color = ChallengeDescriptionColor
                )
            }
            addHeightSpacerD()
            // Completed challenges get no button or Terms link, only the trailing spacer.
            if (!item.isChallengeCompleted) {
                Row(
                    modifier = Modifier.then(contentModifier).wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weights 4 and 1 split the width left after the spacer's fixed width, giving
                    // the button four fifths and the Terms link one fifth.
                    CtaButton(
                        modifier = Modifier.weight(4f).height(30.dp),
                        text = item.ctaButtonText ?: "Order",
                        onClick = { onOrderClick(item, null) },
                        isLoading = false,
                        buttonStyle = if (useWhiteBackground) {
                            ButtonStyle.SmallWhiteBackground
                        } else {
                            ButtonStyle.DeprecatedSmallButtonCta
                        },
                        iconRes = if (item.activatePendingChallenge != null) R.drawable.ico_lock else null
                    )

                    addWidthSpacer(SpacingSmall)

                    ClickableText(
                        text = buildAnnotatedString { append("Terms") },
                        modifier = Modifier.weight(1f),
                        style = TextStyles.linkSmall,
                        onClick = { onOrderClick(item, context) }
                    )
                }
            }

            addHeightSpacerD()
        }
    }
}
