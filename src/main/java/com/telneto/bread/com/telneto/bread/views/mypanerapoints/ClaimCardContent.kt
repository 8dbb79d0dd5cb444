/*
 * Draws the body of one reward card inside a column: the reward image, a title of up to two lines,
 * a flexible spacer and a full-width call-to-action button. The class implements Function3 over
 * ColumnScope, Composer and Int, so an instance can be passed as column content; only the scope is
 * read, and only to weight the spacer.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.com.telneto.bread.features.profile.views.ComposeCallbackFunction
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.ButtonComposables.ButtonWithStyle
import app.ui.typography.AppDimens
import app.text.style.TextStyleDefaults
import app.theme.TextStyles

/**
 * cornerRadius is applied as the image alpha, onClick supplies the button colors, and a non-null
 * iconResId becomes the button icon.
 */
class ClaimCardContent(
    val cornerRadius: Float,
    val item: PointsCardState,
    val onClick: ButtonColors,
    val iconResId: Int?
) :
    Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: ColumnScope, composeView: Composer?, position: Int
    ) {
        RewardImage(Modifier.alpha(cornerRadius).semantics { ComposeCallbackFunction(7).invoke(this) }, item.imageData)
        // Only the alignment changes here. The style's font size becomes the upper bound for
        // auto-sizing, so a 20sp style would make the title try sizes from 9 to 20sp in 1sp steps.
        val titleStyle = TextStyles.displayXSmall
            .copy(textAlign = TextStyleDefaults.titleTextAlign)
        // Shrinks the title from the style's size down to 9sp so it fits in two lines
        BasicText(
            text = item.name,
            modifier = Modifier.padding(horizontal = AppDimens.defaultPadding)
                .padding(bottom = AppDimens.defaultPadding / 2),
            style = titleStyle,
            maxLines = 2,
            autoSize = TextAutoSize.StepBased(9.sp, titleStyle.fontSize, 1.sp)
        )
        // Weight 1 takes all the column height that is left and pushes the button to the bottom,
        // so buttons line up on cards with one-line and two-line titles. Modifier.weight exists
        // only in ColumnScope, hence the with(scope).
        Spacer(modifier = with(scope) { Modifier.weight(1.0f) })

        val context = LocalContext.current
        ButtonWithStyle(
            modifier = Modifier.padding(AppDimens.defaultPadding).height(30.dp)
                .fillMaxWidth(1f),
            text = k_2.R(item.ctaText, context),
            onClick = item.action,
            colors = onClick,
            icon = iconResId
        )
    }
}
