/*
 * Renders a PostCancellationCardData as a full-width Compose card: a header row with an icon, the
 * uppercased title and a close image, then styled description text and a full-width button. The
 * close image calls the data's OnCloseReference and the button calls the ResubscribeButton's
 * action, so every state change on tap happens in those references. The context is kept only to
 * pass to k_2.R along with the description and the button label.
 */
package app.extensions

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.clickableWithInteraction
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R
import app.ui.text.renderStyledText
import app.ui.typography.AppDimens
import theme.AppColors as Color
import theme.AppFonts as appFont
import androidx.compose.material.Text

class PostCancellationCardContent(
    private val data: PostCancellationCardData,
    private val context: Context
) {
    /**
     * Holds no remembered state and reads data directly on each recomposition.
     */
    @Composable
    fun Content() {
        // The background comes before the padding in the chain, so the card colour also fills the
        // cardPadding area around the children.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    Color.cardBackground,
                    RectangleShape
                )
                .padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weights of 0.2, 0.7 and 0.1 split the row's width among the icon, the title and the
            // close image.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The 67 dp square comes after the 0.2 weight, and the 6 dp end padding sits
                // inside that square, so the image gets 61 dp of width.
                renderImageOrFallback(
                    imageData = data.icon,
                    modifier = Modifier
                        .weight(0.2f)
                        .withTestTag("sad_face_icon")
                        .width(67.dp)
                        .height(67.dp)
                        .padding(end = 6.dp)
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.iconTint)
                )
                // The title is uppercased at render time, so data.title can keep its own case.
                Text(
                    text = data.title.uppercase(),
                    color = Color.titleText,
                    fontSize = 32.sp,
                    lineHeight = 34.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = appFont.champion,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(0.7f)
                )

                // Padding comes before size, so the image is 14 dp below an itemSpacing top gap;
                // the click modifier is last, so only the 14 dp image responds to taps.
                Image(
                    modifier = Modifier
                        .padding(top = AppDimens.itemSpacing)
                        .size(14.dp)
                        .weight(0.1f)
                        .clickableWithInteraction(onClick = {
                            data.oncloseButtonTap()
                        }),
                    painter = painterResource(R.drawable.close_green),
                    contentDescription = "")
            }
            // The description passes through k_2.R with the context, and the cardPadding bottom
            // padding separates it from the button.
            renderStyledText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = AppDimens.itemSpacing, bottom = AppDimens.cardPadding),
                text = k_2.R(data.description, context),
                fontSize = 13.sp,
                color = Color.bodyText
            )
            // The label also passes through k_2.R; a tap invokes the
            // NavigateToRegistrationReference.
            ButtonWithStyle(
                modifier = Modifier
                    .fillMaxWidth(1f),
                text = k_2.R(data.primaryButton.label, context),
                onClick = { data.primaryButton.action() },
                colors = ButtonColors.TelnetoGreenSoftWhite,
                padding = ButtonColors.Normal.padding
            )
        }
    }
}
