/*
 * Publishes learn-more modal content through a Compose state that the UI can observe, where null
 * means no modal is shown. The content comes from the default term option's descriptors, and both
 * buttons clear the state.
 */
package app.learnmore

import androidx.compose.runtime.mutableStateOf
import app.ui.layout2.toImageModel
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

class LearnMoreModalController @Inject constructor(
    val subscriptionsModel: SubscriptionManager,
    val imageLoader: ImageLoader,
) {
    val learnMoreState = mutableStateOf<LearnMoreDialogData?>(null)

    fun showLearnMoreModal(buttonText: StringResource?, onCtaPress: () -> Unit) {
        // If the default term option, its descriptors or its modal entry is null, nothing is
        // published and the current state stays as it was.
        subscriptionsModel.getDefaultTermOption()?.descriptors?.learnMoreModal?.let { modalData ->
            val adaText = modalData.adaMessageText
            val imageKey = modalData.imageKey

            // The CTA callback clears the state before it runs the caller's action, so the modal
            // is already gone when that action runs.
            learnMoreState.value = LearnMoreData(
                buttonText = buttonText,
                adaText = adaText,
                imageKey = imageKey,
                onCtaPress = {
                    learnMoreState.value = null
                    onCtaPress()
                },
                onClosePress = {
                    learnMoreState.value = null
                }
            ).toImageModel(imageLoader = imageLoader)
        }
    }

}
