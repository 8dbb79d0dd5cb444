/*
 * Dispatches composable content on kind, casting owner and p2 to what each case needs. Kind 0
 * shows animated text, and kind 1 shows a spacer and a pickup method chip for one cafe search
 * filter. Every other kind passes the combo activity's screen state and view-model-bound handlers
 * to k_2.e.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import coil.util.k_2
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.pickupMethodChip
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.menu.combo.ComboClickHandler
import com.telneto.bread.features.menu.combo.ComboEventFunctionReference
import com.telneto.bread.features.menu.combo.AddItemToCartRef
import com.telneto.bread.features.menu.combo.CustomizeCtaPressRef
import com.telneto.bread.features.menu.combo.HideContentCardRef
import com.telneto.bread.features.menu.combo.TrackMerchCardCtaTapRef

/**
 * Composable content selected by [kind]: animated text, a cafe search pickup filter item, or the combo screen.
 */
public class ScreenContentLambda(public val owner: Any, public val kind: Int) {
    @Composable
    public operator fun invoke(p1: Any, p2: Any) {
        // owner and p2 must match kind, or the casts throw ClassCastException; for example, kind 0
        // needs a TextStyle owner and a String p2.
        when (kind) {
            // Size changes of the text, such as a longer string, animate over 600 ms with
            // FastOutSlowInEasing.
            0 -> Text(
                modifier = Modifier.animateContentSize(
                    animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
                ),
                text = p2 as String,
                style = owner as TextStyle
            )

            1 -> {
                val cafeSearchScreenState = (owner as CafeSearchViewState)
                // p2 picks the filter from the current pickupTypeFilters value, and the lone else
                // branch sends every filter down the same path.
                when (val viewState = cafeSearchScreenState.pickupTypeFilters.value[p2 as Int]) {
                    else -> {
                        SpacerD()
                        // The selection callback is built from selector 25, the screen state and
                        // this filter.
                        pickupMethodChip(
                            pickupTypeFilter = viewState,
                            onPickupMethodSelected = ActionCallback(25, cafeSearchScreenState, viewState)
                        )
                    }
                }

            }
            else -> {
                // Any kind other than 0 or 1 lands here, so owner must be a ComboActivity, and
                // each handler reference wraps the view model returned by getViewModel.
                val activity = owner as ComboActivity
                k_2.e(
                    activity.getViewModel().getScreenState(),
                    ComboClickHandler(activity, 1),
                    ComboEventFunctionReference(activity.getViewModel().eventHandler),
                    AddItemToCartRef(activity.getViewModel()),
                    CustomizeCtaPressRef(activity.getViewModel()),
                    HideContentCardRef(activity.getViewModel()),
                    TrackMerchCardCtaTapRef(activity.getViewModel())
                )

            }
        }
    }
}
