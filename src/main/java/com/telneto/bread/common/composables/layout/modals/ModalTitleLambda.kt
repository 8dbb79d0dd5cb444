package com.telneto.bread.common.composables.layout.modals

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily
import com.telneto.bread.common.extensions.StringResource

// Restart lambda that shows the modal again with the captured arguments.
class ModalTitleLambda(
    val title: StringResource,
    val description: StringResource,
    val dismissible: Boolean,
    val textStyle: Int,
    val primaryColor: Long,
    val secondaryColor: Long,
    val accentColor: Long,
    val fontFamily: FontFamily,
    val closeAction: CloseModalReference2,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Each call reuses the same captured arguments, on the given composer with the changed flags
     * forced (1).
     */
    override fun invoke(p1: Composer, p2: Int) {
        RewardModal.showRewardModal(
            title, description, dismissible, textStyle, primaryColor,
            secondaryColor, accentColor, fontFamily, closeAction, p1 as androidx.compose.runtime.Composer, 1
        )
    }
}
