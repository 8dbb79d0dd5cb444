package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import recompose.updateChangedFlags

/**
 * Recomposition callback that calls [SuspendablePreviewFooterAtomicPreviewInfo] again with the captured arguments.
 *
 * @param title       Reference to the title of the item.
 * @param description Reference to the description of the item.
 * @param size        The size value.
 * @param modifier    The modifier passed on to the layout.
 */
class TitleDescriptionLambda(
        val title: String,
        val description: String,
        val size: Float,
        val modifier: androidx.compose.ui.w_2?,
        changed: Int
) : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, flags: Int) {
                // Each re-run renders the title, description, size and modifier captured at
                // construction. It always hands the same constant 7 to updateChangedFlags, so the
                // reported flags never vary between calls.
                SuspendablePreviewFooterAtomicPreviewInfo(
                        title,
                        description,
                        size,
                        modifier,
                        composer,
                        updateChangedFlags(7)
                )
        }
}
