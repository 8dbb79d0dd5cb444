/*
 * Holds a modal header's text, optional image id, colours, title font and close callback, with
 * defaults from ColorParser and AppTypography. buttonTextColor defaults to the given titleColor,
 * so changing the title colour also recolours the button unless that is set too. toString leaves
 * out both button fields.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.ui.typography.AppTypography
import app.ui.typography.ColorParser
import com.telneto.bread.common.extensions.StringResource

/**
 * The JvmName annotations give the Color value-class getters plain JVM names, which Kotlin would
 * otherwise mangle.
 */
data class ModalHeader(
    val title: StringResource,
    val description: StringResource? = null,
    val imageResId: Int? = null,
    @get:JvmName("getBackgroundColor") val backgroundColor: Color = ColorParser.B,
    @get:JvmName("getTitleColor") val titleColor: Color = ColorParser.l,
    @get:JvmName("getDescriptionColor") val descriptionColor: Color = ColorParser.k,
    val titleFont: FontFamily = AppTypography.ringsideFamily,
    val onClose: () -> Unit = {},
    /** The close button's text colour and content description, where the modal gives them. */
    val buttonTextColor: Color = titleColor,
    val buttonContentDescription: String? = null
) {
    // String form uses the short type name "Data".
    override fun toString(): String =
        "Data(title=$title, description=$description, imageResId=$imageResId, backgroundColor=$backgroundColor" +
            ", titleColor=$titleColor, descriptionColor=$descriptionColor, titleFont=$titleFont, onClose=$onClose)"
}
