/*
 * Draws an image list through either g_2.v or SidesDrawerContent, depending on an index fixed at
 * construction. Indexes 0 and 1 take the g_2.v path with flags from updateChangedFlags(1). Every
 * other index takes the sides drawer path with flags from updateChangedFlags(9). The secondary
 * constructor fixes the index at 2, so it always reaches that path.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.features.menu.composables.sidesDrawer.SidesDrawerComposablesKt.SidesDrawerContent
import app.orderui.ComposeUtils

class ImagesContentLambda(
    private val isEnabled: Boolean,
    private val images: List<String>,
    flags: Int,
    private val index: Int
): Function2<Composer, Int, Unit> {

    // The flag argument is ignored; this form always renders the sides drawer content
    constructor(flags: Int, images: List<String>, isEnabled: Boolean) : this(isEnabled, images, flags, 2)

    override fun invoke(p0: Composer, p1: Int) {
        when (this.index) {
            0, 1 -> {
                g_2.v(ComposeUtils.updateChangedFlags(1), p0, images, isEnabled)
            }
            else -> {
                SidesDrawerContent(ComposeUtils.updateChangedFlags(9), p0, images, isEnabled)
            }
        }
    }
}
