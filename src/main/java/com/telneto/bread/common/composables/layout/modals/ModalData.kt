package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.runtime.Composable

/**
 * acceptButton is the only parameter without a default, so every modal has an accept action. All
 * other parts are optional, and cancelOnOutsideTap defaults to true. Lambda fields print with
 * their default toString in the string form.
 */
data class ModalData(
    val headerImage: HeaderImage? = null,
    val titleImage: AsyncImageData? = null,
    val title: StringResource? = null,
    val subcopyContent: (@Composable () -> Unit)? = null,
    val description: ModalController.ModalContent? = null,
    val acceptButton: Action,
    val cancelButton: Action? = null,
    val cancelOnOutsideTap: Boolean = true,
    val onDismiss: (() -> Unit)? = null,
    val disclaimer: StringResource? = null,
    val onDescriptionLinkTap: (() -> Unit)? = null,
    val content: (@Composable () -> Unit)? = null,
) {
    // String form uses the short type name "Data".
    override fun toString(): String =
        "Data(headerImage=$headerImage, titleImage=$titleImage, title=$title, subcopyContent=$subcopyContent" +
            ", description=$description, acceptButton=$acceptButton, cancelButton=$cancelButton" +
            ", cancelOnOutsideTap=$cancelOnOutsideTap, onDismiss=$onDismiss, disclaimer=$disclaimer" +
            ", onDescriptionLinkTap=$onDescriptionLinkTap, content=$content)"
}
