/*
 * Serializable content for a learn-more modal: button text, adaText, image key, and CTA and close
 * callbacks that default to doing nothing.
 */
package app.learnmore

import com.telneto.bread.common.extensions.StringResource
import java.io.Serializable

data class LearnMoreData(
    val buttonText: StringResource?,
    val adaText: String? = null,
    val imageKey: String? = null,
    val onCtaPress: () -> Unit = {},
    val onClosePress: () -> Unit = {}
) : Serializable
