/*
 * One function object stands in for many behaviours, picked by an integer fixed at construction.
 * Id 0 reads its arguments as an index and a pair and returns the pair's first component as a
 * String. Every other id reads them as a Composer and an Int, calls one composable with that
 * composer and flags from ComposeUtils.updateChangedFlags, and returns Unit. Because one class
 * serves every case, each id must be invoked with arguments of its own shape, or the casts throw
 * ClassCastException.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composer
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.SavingsIcons
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.StatusDot
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.StatusIcon
import com.telneto.bread.com.telneto.bread.views.scanning.ExpiringSoonLabel
import com.telneto.bread.com.telneto.bread.views.scanning.CyreRixIcon
import com.telneto.bread.com.telneto.bread.views.scanning.CyreRixPlusIcon
import com.telneto.bread.com.telneto.bread.views.scanning.CyreRixPlusTorsaDexIcon
import com.telneto.bread.common.composables.layout.AlertIcon
import com.telneto.bread.common.composables.layout.AnimatedMessages
import com.telneto.bread.common.composables.layout.FirstNameLabel
import com.telneto.bread.common.composables.layout.SplashScreen
import com.telneto.bread.common.composables.layout.addHeightSpacerC
import com.telneto.bread.common.composables.layout.addHeightSpacerD
import com.telneto.bread.common.composables.layout.addHeightSpacerG
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.composables.layout.addWidthSpacerC
import com.telneto.bread.common.composables.layout.addWidthSpacerD
import com.telneto.bread.common.composables.layout.addWidthSpacerG
import com.telneto.bread.common.composables.layout.addWidthSpacerL
import com.telneto.bread.common.composables.layout.addWidthSpacerN
import com.telneto.bread.common.composables.layout.modals.ModalWithState
import com.telneto.bread.common.composables.layout.modals.renderIfVisible
import com.telneto.bread.common.composables.layout.modals.rewardModalContent
import com.telneto.bread.common.composables.layout.previewBorderedBox
import com.telneto.bread.common.composables.layout.previewBorderedBoxSmall
import app.orderui.ComposeUtils

/**
 * Shared two-argument lambda selected by [`$id`]: id 0 extracts the key of a pair,
 * every other id recomposes one composable with the given composer.
 */
class PointsLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selector fixed at construction: 0 extracts a key, 1 to 28 pick a named composable, and any
     * other value, negative ones included, reaches the k_2.r fallback.
     */
    val `$id`: Int

    /**
     * Builds the key-extraction form, id 0.
     */
    constructor() {
        this.`$id` = 0
    }

    /**
     * Takes the selector from its second argument; for example (0, 5) makes invoke call
     * CyreRixIcon.
     */
    constructor(flags: Int, `$id`: Int) {
        this.`$id` = `$id`
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // For id 0, p1 must be an Int and p2 a Pair whose first component is a String, otherwise a
        // cast throws ClassCastException; for example invoke(2, "lunch" to items) returns "lunch".
        if (`$id` == 0) {
            p1 as Int
            val (key) = p2 as Pair<*, *>
            return key as String
        }
        // Every nonzero id requires a Composer in p1 and an Int in p2, or the casts throw.
        val composer = p1 as Composer
        p2 as Int
        // Each branch calls exactly one function with the received composer, so each invoke runs
        // exactly one composable.
        when (`$id`) {
            1 -> SavingsIcons(composer, ComposeUtils.updateChangedFlags(1))
            2 -> StatusDot(composer, ComposeUtils.updateChangedFlags(1))
            3 -> StatusIcon(composer, ComposeUtils.updateChangedFlags(1))
            4 -> ExpiringSoonLabel(composer, ComposeUtils.updateChangedFlags(1))
            5 -> CyreRixIcon(composer, ComposeUtils.updateChangedFlags(1))
            6 -> CyreRixPlusIcon(composer, ComposeUtils.updateChangedFlags(1))
            7 -> CyreRixPlusTorsaDexIcon(composer, ComposeUtils.updateChangedFlags(1))
            8 -> i_2.n(composer, ComposeUtils.updateChangedFlags(1))
            9 -> h_2.t(composer, ComposeUtils.updateChangedFlags(1))
            // This is the only branch that passes 7 instead of 1 to
            // ComposeUtils.updateChangedFlags.
            10 -> FirstNameLabel(composer, ComposeUtils.updateChangedFlags(7))
            11 -> AlertIcon(composer, ComposeUtils.updateChangedFlags(1))
            12 -> previewBorderedBox(composer, ComposeUtils.updateChangedFlags(1))
            13 -> previewBorderedBoxSmall(composer, ComposeUtils.updateChangedFlags(1))
            14 -> AnimatedMessages(composer, ComposeUtils.updateChangedFlags(1))
            15 -> addHeightSpacerC(composer, ComposeUtils.updateChangedFlags(1))
            16 -> addHeightSpacerD(composer, ComposeUtils.updateChangedFlags(1))
            17 -> addHeightSpacerG(composer, ComposeUtils.updateChangedFlags(1))
            18 -> addHeightSpacerO(composer, ComposeUtils.updateChangedFlags(1))
            19 -> addWidthSpacerC(composer, ComposeUtils.updateChangedFlags(1))
            20 -> addWidthSpacerD(composer, ComposeUtils.updateChangedFlags(1))
            21 -> addWidthSpacerG(composer, ComposeUtils.updateChangedFlags(1))
            22 -> addWidthSpacerL(composer, ComposeUtils.updateChangedFlags(1))
            23 -> addWidthSpacerN(composer, ComposeUtils.updateChangedFlags(1))
            24 -> SplashScreen(composer, ComposeUtils.updateChangedFlags(1))
            25 -> ModalWithState(composer, ComposeUtils.updateChangedFlags(1))
            26 -> renderIfVisible(composer, ComposeUtils.updateChangedFlags(1))
            27 -> rewardModalContent(composer, ComposeUtils.updateChangedFlags(1))
            28 -> k_2.z(composer, ComposeUtils.updateChangedFlags(1))
            else -> k_2.r(composer, ComposeUtils.updateChangedFlags(1))
        }
        // Nonzero ids always return Unit, so a caller gets a String back only from id 0.
        return Unit
    }
}
