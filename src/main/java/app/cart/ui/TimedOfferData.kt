/*
 * Carries a timed offer's texts, callbacks and countdown timer state, with both callbacks
 * defaulting to no-ops.
 */
package app.cart.ui

import androidx.compose.runtime.MutableState
import app.orderui.ComposeUtils
import com.telneto.bread.features.cart.timedoffer.TimerModel
import java.io.Serializable

/**
 * The default timer expression runs on each construction, starting from TimerModel(0L).
 */
data class TimedOfferData(
    val buttonText: String?,
    val adaText: String? = null,
    val imageKey: String? = null,
    val onCtaPress: () -> Unit = {},
    val onDismiss: () -> Unit = {},
    val timer: MutableState<TimerModel> = ComposeUtils.mutableStateOf(TimerModel(0L))
) : Serializable
