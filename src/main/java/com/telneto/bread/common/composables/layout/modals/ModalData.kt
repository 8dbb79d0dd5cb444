/*
 * Holds everything one modal shows and does: optional header and title images, a title, subcopy
 * and custom composables, a ModalContent description, a required accept Action and an optional
 * cancel Action, plus callbacks for dismissal and description-link taps. Every field except
 * acceptButton has a default, so callers set only what they need. The second constructor maps a
 * bitmask of defaulted fields onto the primary one, and toString prints the value under the name
 * "Data".
 */
package com.telneto.bread.common.composables.layout.modals

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.runtime.Composable

/**
 * acceptButton is the only field without a default and cancelOnOutsideTap the only one defaulting
 * to true rather than null, so the mask constructor reads no bit 0x20 and bit 0x80 restores true;
 * mask 0x41, for example, drops only headerImage and cancelButton.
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
    /**
     * The compiled form: a field whose bit is set in [mask] (bit 0 the header image … bit 11 the content, in
     * parameter order) takes its default.
     */
    constructor(
        headerImage: HeaderImage?, titleImage: AsyncImageData?, title: StringResource?, subcopyContent: (() -> Unit)?,
        description: ModalController.ModalContent?, acceptButton: Action, cancelButton: Action?,
        cancelOnOutsideTap: Boolean, onDismiss: (() -> Unit)?, disclaimer: StringResource?,
        onDescriptionLinkTap: (() -> Unit)?, content: (() -> Unit)?, mask: Int,
    ) : this(
        if (mask and 1 != 0) null else headerImage,
        if (mask and 2 != 0) null else titleImage,
        if (mask and 4 != 0) null else title,
        if (mask and 8 != 0) null else subcopyContent,
        if (mask and 0x10 != 0) null else description,
        acceptButton,
        if (mask and 0x40 != 0) null else cancelButton,
        if (mask and 0x80 != 0) true else cancelOnOutsideTap,
        if (mask and 0x100 != 0) null else onDismiss,
        if (mask and 0x200 != 0) null else disclaimer,
        if (mask and 0x400 != 0) null else onDescriptionLinkTap,
        if (mask and 0x800 != 0) null else content,
    )

    // String form uses the short type name "Data".
    override fun toString(): String =
        "Data(headerImage=$headerImage, titleImage=$titleImage, title=$title, subcopyContent=$subcopyContent" +
            ", description=$description, acceptButton=$acceptButton, cancelButton=$cancelButton" +
            ", cancelOnOutsideTap=$cancelOnOutsideTap, onDismiss=$onDismiss, disclaimer=$disclaimer" +
            ", onDescriptionLinkTap=$onDescriptionLinkTap, content=$content)"
}
