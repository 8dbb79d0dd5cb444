/*
 * Builds the body of the account summary card as one centered column. It shows a title, a
 * sip-count badge, subtitle and description texts, a row of savings figures and a redeem button.
 * The badge is an outer 100dp Box that stacks a 75dp colored circle holding the count under a
 * second 100dp Box with a line image in its upper-right corner. The circle color and the line
 * image both switch on whether numberOfSips is above zero. numberOfSipsText and each savings label
 * go to k_2.R with the passed context, and the button only forwards clicks to onRedeemCupClicked.
 */
package app.accountsummary

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AddButton
import com.telneto.bread.common.composables.layout.ImageSpacer
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.composables.layout.TitleSpacer
import com.telneto.bread.common.extensions.withTestTag
import components.BodyText
import components.CaptionText
import components.SubtitleText
import components.TitleText
import model.AccountSummaryCardData
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts

/**
 * Everything shown comes from accountSummaryData; context is used only for the k_2.R calls.
 */
@Composable
fun AccountSummaryContent(
    accountSummaryData: AccountSummaryCardData,
    context: Context,
    onRedeemCupClicked: () -> Unit
) {
    // Only vertical padding is set here, and the horizontal centering applies to every child,
    // including the savings row and the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleText(
            text = stringResource(R.string.account_summary_title),
            modifier = Modifier.withTestTag("account_summary_title")
        )
        TitleSpacer()
        // Box draws its children in order, so the later lines box is painted on top of the circle.
        Box(modifier = Modifier.size(100.dp)) {
            // Example: numberOfSips 0 gives the inactive color and any positive count such as 6
            // the active one; a negative count also falls to inactive.
            val circleColor = if (accountSummaryData.numberOfSips > 0) {
                AppColors.sipCountActive
            } else {
                AppColors.sipCountInactive
            }
            // The 75dp circle is centered in the 100dp box, leaving 12.5dp on each side, and clip
            // comes before background so the fill is round. A count of 6 renders as "06", while
            // 123 keeps all three digits.
            Box(
                modifier = Modifier
                    .withTestTag("account_summary_number_of_sips")
                    .size(75.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center)
                    .background(circleColor)
            ) {
                // Sip count shown with at least two digits.
                Text(
                    text = String.format("%02d", accountSummaryData.numberOfSips),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Gray,
                    fontSize = 64.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.display,
                    letterSpacing = (-0.2).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 42.sp
                )
            }
            // This box has the same size as the outer box and no alignment of its own, so it
            // covers it exactly and its TopEnd image lands over the circle's upper-right edge.
            Box(modifier = Modifier.size(100.dp)) {
                // Uses the same zero threshold as circleColor, so the lines and the circle always
                // switch together.
                val linesPainter = if (accountSummaryData.numberOfSips > 0) {
                    painterResource(R.drawable.account_summary_lines)
                } else {
                    painterResource(R.drawable.account_summary_lines_grey)
                }
                ImageSpacer()
                // The image is decorative, so contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = linesPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(50.dp)
                        .height(50.dp)
                )
            }
        }
        // The sip-count text goes through k_2.R with the context rather than stringResource,
        // unlike the description below it.
        SubtitleText(text = k_2.R(accountSummaryData.numberOfSipsText, context))
        // descriptionRes is resolved directly as an Android string resource id.
        BodyText(text = stringResource(accountSummaryData.descriptionRes))
        SectionSpacer()
        // SpaceAround puts equal space around each savings column, so a single item sits centered
        // and three items spread evenly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = AppDimens.contentPadding),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each savings item becomes one column; an empty list leaves the row empty while the
            // spacers around it still take room.
            accountSummaryData.savings.forEach { savingsItem ->
                Column(
                    modifier = Modifier.align(Alignment.Top),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The amount is shown exactly as given, e.g. "$20", with no formatting
                    // applied.
                    Text(
                        text = savingsItem.amount,
                        modifier = Modifier
                            .withTestTag("account_summary_saving_amount")
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        color = AppColors.savingsAmount,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.body
                    )
                    CaptionText(
                        text = k_2.R(savingsItem.label, context),
                        modifier = Modifier.withTestTag("account_summary_saving_time_frame")
                    )
                }
            }
        }
        SectionSpacer()
        // isLoading is fixed to false, so this call never puts the button into a loading state.
        AddButton(
            additionalModifier = Modifier.withTestTag("redeem_your_cup_button"),
            title = stringResource(R.string.account_summary_cta),
            onClickHandler = onRedeemCupClicked,
            isLoading = false
        )
    }
}
