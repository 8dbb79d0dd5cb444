/*
 * Picks how one AsyncImageData is drawn from mode: 0 goes to k_2.k, 1 to PdpImageRow with the
 * current composer and 0, and any other value to ImageContent.
 */
package com.telneto.bread.common.views.mixAndMatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import coil.util.k_2
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.features.pdp.PdpImageRowKt
import app.challenge.ImageContent

@Composable
internal fun MixAndMatchImageContent(
    data: AsyncImageData,
    mode: Int,
) {
    when (mode) {
        0 -> k_2.k(data)
        1 -> PdpImageRowKt.PdpImageRow(data, currentComposer, 0)
        else -> ImageContent(data)
    }
}
