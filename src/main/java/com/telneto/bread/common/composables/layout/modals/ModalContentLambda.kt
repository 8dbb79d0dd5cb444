/*
 * Draws an AsyncImageData through RemoteImage, with the size and shape chosen by the variant fixed
 * at construction. Variant 0 draws a wrap-content image at 30 dp, and any other variant draws a 40
 * dp circle.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.RemoteImage

// Variant 0 renders the image for a text slot, any other variant renders it inside AnimatedVisibility.
class ModalContentLambda(val modal: AsyncImageData?, val variant: Int) : Function3<Any, Composer, Int, Unit>{
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                p1 as String
                // When the masked changed flags equal 16 and the composer is skipping, the
                // previous output is kept by skipping to the group end instead of emitting the
                // image.
                if (p3 and 0x51 == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    RemoteImage(
                        data = modal,
                        modifier = Modifier
                            .wrapContentSize()
                            .size(30.dp)
                    )
                }
            }
            else -> {
                p1 as AnimatedVisibilityScope
                // A null image emits nothing here, whereas variant 0 passes null on to
                // RemoteImage.
                modal?.let{
                    RemoteImage(
                        data = it,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                    )
                }
            }
        }
    }
}
