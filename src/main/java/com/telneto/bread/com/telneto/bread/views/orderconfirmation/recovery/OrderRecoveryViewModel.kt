/*
 * Builds one recovery prompt from the global config when the view model is created and exposes it
 * as a read-only state flow that never changes afterwards. The hero text, header and body come
 * from the recovery content. The option list depends on how many minutes remain until the ETA
 * compared with a configured threshold. Each option becomes an item whose action is an
 * ActionCallback holding this view model. requestRecovery later pushes that same prompt to
 * collectors of events.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

import com.telneto.bread.common.models.RecoveryContent
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.getOrderRecoveryMinimumDelayMinutes
import com.telneto.bread.network.utils.getRecoveryContent
import com.telneto.bread.views.orderconfirmation.SurveyNavigationAction
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import org.joda.time.Minutes

class OrderRecoveryViewModel(
    firstName: String?,
    private val globalConfigModel: GlobalConfigModel,
    eta: DateTime?,
    val surveyAction: SurveyNavigationAction
) {

    val uiState: StateFlow<RecoveryPromptData?> =
        MutableStateFlow(
            getRecoveryContent(globalConfigModel)?.let {
                // Puts the first name in place of "(customerName)", or an empty string when
                // firstName is null; a missing heroText gives an empty eyebrow.
                val heroText = it.heroText?.replace(
                    oldValue = "(customerName)", firstName.orEmpty()
                ).orEmpty()
                RecoveryPromptData(
                    eyebrow = heroText,
                    title = it.header.orEmpty(),
                    contentDescription = it.body.orEmpty(),
                    navigationItems = getRecoveryContent(globalConfigModel)?.let {
                        val now = DateTime.now()
                        // A null eta counts as now, so the delay is zero minutes; an ETA in the
                        // past gives a negative count.
                        val minutesDelayUntilEta: Int = Minutes.minutesBetween(
                            now, eta ?: now
                        ).minutes
                        // Falls back to a 20-minute threshold when the config gives none.
                        val minDelayMinutes = getOrderRecoveryMinimumDelayMinutes(globalConfigModel) ?: 20

                        val options =
                            if (minutesDelayUntilEta < minDelayMinutes) {
                                it.postFulfillmentOptions?.options
                            } else {
                                it.preFulfillmentOptions?.options
                            }

                        options
                            ?.filterNot { it.type == RecoveryContent.OptionType.ORDER_STATUS }
                            ?.map {
                                val type = it.type
                                RecoveryOptionItem(
                                    text = it.title,
                                    action = ActionCallback(11, type, this@OrderRecoveryViewModel)
                                )
                            } ?: emptyList()
                    } ?: emptyList(),
                    onDismiss = {}
                )
            }
        ).asStateFlow()

    /**
     * Internal so code in the same module can emit, while outside callers only see the read-only
     * events.
     */
    internal val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    /** Asks for the recovery prompt: hands the current prompt, when there is one, to [events]. */
    suspend fun requestRecovery() {
        // Does nothing when there is no prompt; with no replay, a prompt emitted while nobody
        // collects is lost.
        uiState.value?.let { mutableEvents.emit(it) }
    }
}
