/*
 * Draws the product page's Compose content, chosen by kind. Any value other than 0 hosts the
 * placard fragment inside ContentBox and fills its button slot with a kind 0 instance, which draws
 * the combo bottom action.
 */
package com.telneto.bread.features.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.telneto.bread.common.composables.layout.ContentBox
import components.ComboBottomAction

class PlacardComposeContent(
    private val activity: PlacardDetailsActivity,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {

        when (kind) {
            0 -> {
                // The combo action shows only outside the cart and mix-and-match flows. For
                // pick-two items, it shows only when the page was opened from the combo summary.
                if ((!activity.placardDetailsViewModel.isYouPickTwo() || activity.placardDetailsViewModel.isFromComboSummary)
                    && !activity.placardDetailsViewModel.isFromCart
                    && !activity.placardDetailsViewModel.isMixAndMatch()
                ) {
                    ComboBottomAction(null)
                }
            }

            else -> {
                // Every AndroidView update runs the attach action, which adds the fragment only
                // while the container is empty.
                ContentBox(
                    content = {
                        // Hosts the placard fragment
                        AndroidView(
                            factory = { context -> FragmentContainerView(context).apply { id = 133701337 } },
                            update = { ActivityActionRunner(activity, 1).invoke() },
                        )
                    },
                    buttonContent = { PlacardComposeContent(activity, 0)() },
                )
            }

        }
    }
}
