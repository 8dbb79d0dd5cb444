package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composer
import com.telneto.bread.common.ComposableSwitchLambda
import recompose.updateChangedFlags

/**
 * Recomposition callback that calls [titleAndBodyRenderer] again with the captured arguments.
 *
 * @param title               [String] to the title text.
 * @param body                [String] to the body/description text.
 * @param layout              [ComposableSwitchLambda] for component item logic.
 * @param changed             change flags of the original call.
 */
class TitleBodyLambda(
        val enabled: Boolean,
        val title: String,
        val body: String,
        val defaultStringColour: Int,
        val titleTextStyle: Long,
        val bodyTextStyle: Long,
        val layout: ComposableSwitchLambda?,
        val changed: Int
) : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, flags: Int) {
                // Bit 0 is ORed into the captured flags before re-running, so it is always set
                // whatever changed held. For example, changed = 6 becomes 7, and 7 stays 7.
                titleAndBodyRenderer(
                        enabled,
                        title,
                        body,
                        defaultStringColour,
                        titleTextStyle,
                        bodyTextStyle,
                        layout,
                        composer,
                        updateChangedFlags(changed or 1)
                )
        }
}
