/*
 * Draws one checkout text in one of seven styles, chosen by the index fixed at construction. The
 * object is a composable body that receives the current Composer and a changed-flags integer. For
 * the same text and index it draws the same way on every recomposition. Indexes 0 to 5 each have
 * their own branch; any other value, including negatives, falls back to a small semibold label.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.common.composables.layout.LayoutComposablesKt.CaptionText
import java.util.Locale
import androidx.compose.material.Text
import app.theme.TextStyles
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

class CheckoutContentLambda(private val text: String, private val index: Int): Function2<Composer, Int, Unit> {

    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed since the last composition: skip this group
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
            return
        }
        // Nothing checks the index against a range, so 6 or -1 gets the fallback style instead of
        // an error.
        when (this.index) {
            0 -> {
                // The explicit 17sp size and zero letter spacing replace only those two fields of
                // the subtitle style and keep the rest.
                Text(
                    text = text,
                    color = AppColors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.subtitleLarge.copy(fontSize = 17.sp, letterSpacing = 0.sp)
                )
            }
            1 -> {
                // The composer is passed through directly, with 0 as the changed-flags argument.
                CaptionText(text, p0, 0)
            }
            2 -> {
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = text.uppercase(Locale.ROOT),
                        modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
                        color = AppColors.titleTextColor,
                        textAlign = TextAlign.Center,
                        style = TextStyles.titleLarge
                    )
                }
            }
            3 -> {
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        horizontal = AppDimens.buttonPaddingHorizontal,
                        vertical = AppDimens.buttonPaddingVertical
                    ),
                    textAlign = TextAlign.Center,
                    style = TextStyles.buttonLarge
                )
            }
            4 -> {
                Text(
                    text = text,
                    color = AppColors.secondaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.subtitleLarge
                )
            }
            5 -> {
                Text(text = text)
            }
            else -> {
                // Fallback for every index outside 0 to 5: 12sp semibold text in the sequel sans
                // family, with 4dp padding.
                Text(
                    text = text,
                    modifier = Modifier.padding(4.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppTypography.sequelSansFamily
                )
            }
        }
    }
}
