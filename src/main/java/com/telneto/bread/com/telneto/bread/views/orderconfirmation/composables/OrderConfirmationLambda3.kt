/*
 * Holds every argument of one call so it can run later as a Function2 that takes a Composer and an
 * Int. Each invoke passes the same stored values back to k_2.t together with the given composer.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import coil.util.k_2
import com.telneto.bread.order.model.PotentialPointsData
import app.orderui.ComposeUtils

class OrderConfirmationLambda3(
    val data: PotentialPointsData,
    val showBurst: Boolean,
    val backgroundShape: Shape,
    val enabled: Boolean,
    val companionModifier: Modifier.Companion,
    val modifier: Modifier,
    val onClick: Function0<Unit>,
    val changed: Int,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The stored changed value has its lowest bit set before it goes through
     * ComposeUtils.updateChangedFlags, and the stored flags field is passed last.
     */
    override fun invoke(composer: Composer, flags: Int): Unit {
        k_2.t(
            data,
            showBurst,
            backgroundShape,
            enabled,
            companionModifier,
            modifier,
            onClick,
            composer,
            ComposeUtils.updateChangedFlags(changed or 1),
            this.flags
        )
    }
}
