/*
 * Acts as a two-argument composable lambda for the placard details screen, with kind choosing the
 * body: kind 0 passes the view model's placard tag to i_2.u, and any other kind shows a sugar
 * warning text through k_2.x. Both branches read the owning fragment's state on every call and run
 * the same skip check first.
 */
package com.telneto.bread.features.pdp

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.i_2
import coil.util.k_2
import com.stripe.android.camera.framework.util.g_2
import app.ui.typography.AppDimens
import styles.PdpTextStyles
import app.theme.TextStyles

class PdpComposables2(
    val owner: PlacardDetailsFragment, val kind: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // p2 carries the Compose change flags; when masking with 11 leaves 2 and the
                // composer reports skipping, no input changed, so the whole group is skipped.
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    i_2.u(owner.placardDetailsViewModel.getPlacardTag(), composer, 0)
                }
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(top = AppDimens.spacing)
                    val sugarWarning = owner.globalConfigModel.disclaimers?.pdpScreen?.sugarWarning
                    // The string resource is read only when the config value is null, so that
                    // conditional call sits in its own replaceable group to keep the slot table
                    // consistent across both outcomes.
                    composer.startReplaceableGroup(642017155)
                    val text = sugarWarning ?: g_2.R(
                        composer,
                        com.telneto.bread.R.string.sugar_warning_description
                    )
                    composer.endReplaceableGroup()
                    k_2.x(
                        modifier,
                        text,
                        8,
                        PdpTextStyles.textStyle,
                        0L,
                        TextStyles.displayLarge,
                        null,
                        0,
                        composer,
                        3456,
                        208
                    )
                }
            }
        }
    }
}
