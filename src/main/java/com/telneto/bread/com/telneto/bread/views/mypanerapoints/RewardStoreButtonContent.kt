/*
 * Renders the reward-store call-to-action button inside a column. The label comes from passing
 * content?.ctaText and the current Context to k_2.R. The click reference is wrapped in an
 * ActionCallback held by a remembered lambda. ButtonWithStyle gets the label, the lambda and a
 * modifier with horizontal and bottom padding.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.platform.LocalContext
import callbacks.ActionCallback
import coil.util.k_2
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.models.points.HowToEarn
import app.ui.typography.AppDimens

class RewardStoreButtonContent(
    private val content: HowToEarn.Content?,
    private val onRewardStoreCtaClick: OnOpenCtaClickReference
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // align here is a ColumnScope modifier, which is why invoke has to be a ColumnScope
        // extension.
        val buttonRowModifier = Modifier
            .padding(
                start = AppDimens.paddingHorizontal,
                end = AppDimens.paddingHorizontal,
                bottom = AppDimens.paddingBottom
            )
            .align(e_2.i)
        val ctaText = k_2.R(content?.ctaText, LocalContext.current)
        // Keyed on onRewardStoreCtaClick, so the same lambda survives recompositions and is
        // rebuilt only when the click reference changes.
        val ctaClick: () -> Unit = remember(onRewardStoreCtaClick) {
            ActionCallback(onRewardStoreCtaClick, 13).let { callback -> { callback() } }
        }
        ButtonWithStyle(
            buttonRowModifier,
            ctaText,
            onClick = ctaClick
        )
    }
}
