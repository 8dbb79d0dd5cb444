/*
 * Shows the YP2 combo upsell modal after a configured delay, provided the upsell config, its texts
 * and the current category still qualify. It then sends a view event and shows the modal. The
 * accept button runs the supplied callback through an ActionLambda. The cancel button and
 * dismissal each send their own tracking event through Yp2NudgeTracker.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import androidx.compose.material.j0_2
import app.dispatch2.ActionLambda
import app.menu.categorynav.CategoryNavViewModel
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.delay

// Waits for the configured delay, then builds the modal actions and shows the modal
class ComboConversionModalLambda(
    private val owner: ComboConversionHelper,
    private val categoryTabHelper: CategoryNavViewModel,
    private val callback: () -> Unit,
    private val contextDataForTracking: Map<String, String>,
) {
    suspend operator fun invoke(): Unit {
        val modal = owner.getUpsellModal()
        // A missing config means no delay; for example, delayedDisplaySeconds 3 waits 3000 ms.
        delay((modal?.delayedDisplaySeconds ?: 0) * 1000L)
        // The config is read again after the delay, so a config that is gone by then shows
        // nothing.
        val upsellModal = owner.getUpsellModal() ?: return
        // No modal is shown without a headline or primary button text.
        if (upsellModal.headline.isNullOrBlank()) return
        if (upsellModal.primaryCTAText.isNullOrBlank()) return
        // Eligibility is checked after the delay, against the category that is current at that
        // point.
        if (!owner.isEligibleForCategory(categoryTabHelper.categoryId)) return
        j0_2.A(owner.sharedPreferencesUtil.sharedPreferences, "HAS_SEEN_COMBO_CONVERSION_MODAL", true)
        owner.comboConversionAnalytics.analytics.sendEvent("YP2 Nudge Modal View", contextDataForTracking)

        // The expanded text is used only as the accept button's accessibility text; the visible
        // label keeps the raw primary text.
        val yp2String = if (upsellModal.enableYP2TextReplacementWithFullString) {
            upsellModal.primaryCTAText?.replace("YP2", "You Pick Two")
        } else upsellModal.primaryCTAText

        // In the title, literal backslash-n sequences from the config become real line breaks.
        ModalController.show(
            ModalData(
                title = StringResource(upsellModal.headline?.replace("\\n", "\n").orEmpty()),
                acceptButton = Action(
                    label = StringResource(upsellModal.primaryCTAText.orEmpty()),
                    adaText = StringResource(yp2String),
                    action = { ActionLambda(receiver = callback, kind = 14, firstArg = owner, secondArg = contextDataForTracking).invoke() }
                ),
                cancelButton = Action(
                    label = StringResource(upsellModal.secondaryCTAText.orEmpty()),
                    action = Yp2NudgeTracker(owner, contextDataForTracking, 0)
                ),
                onDismiss = Yp2NudgeTracker(owner, contextDataForTracking, 1),
                content = { Yp2UpsellImageContent(owner, upsellModal) },
            )
        )
    }
}
