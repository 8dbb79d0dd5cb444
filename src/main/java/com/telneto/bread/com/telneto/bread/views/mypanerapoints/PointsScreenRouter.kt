/*
 * Reruns one of several composables with values captured at construction, chosen by an integer id.
 * The three constructors fill the id, an Int value, an untyped payload and stored flags. invoke
 * then casts the payload to the type its branch needs and calls the matching composable.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.Composer
import coil.util.k_2
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.views.mypanerapoints.BenefitRow
import app.orderui.ComposeUtils
import com.telneto.bread.common.composables.layout.BorderedBoxes
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.composables.layout.modals.RewardModal

/** Recompose lambda that re-invokes one of three composables, selected by [`$id`]. */
class PointsScreenRouter : Function2<Composer, Int, Unit> {
    /**
     * Ids 0, 1, 12, 13, 15–23 and 27 have their own cases; every other value reaches the
     * BenefitRow branch.
     */
    val `$id`: Int
    val `$value`: Int
    /**
     * The payload's type depends on the id: a List for 0, a String for 1, a Benefits.RowData for
     * the else branch, and null from the two-argument constructor.
     */
    val `$matchingGroup`: Any?
    val `$changed`: Int

    /**
     * Always builds id 1, so the String group reaches k_2.f together with the value and the flags.
     */
    constructor(`$value`: Int, `$changed`: Int, `$dirty`: Int, matchingGroup: String) {
        this.`$id` = 1
        this.`$value` = `$value`
        this.`$matchingGroup` = matchingGroup
        this.`$changed` = `$changed`
    }

    constructor(`$value`: Int, matchingGroup: Any?, `$changed`: Int, `$id`: Int) {
        this.`$id` = `$id`
        this.`$matchingGroup` = matchingGroup
        this.`$value` = `$value`
        this.`$changed` = `$changed`
    }

    /**
     * The restart form of the common layout pieces: [`$id`] 12–13 the bordered box previews, 15–23 the fixed
     * spacers, 27 the reward modal; each reruns with the stored flags.
     */
    constructor(`$changed`: Int, `$id`: Int) {
        this.`$id` = `$id`
        this.`$value` = 0
        this.`$matchingGroup` = null
        this.`$changed` = `$changed`
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the low bit of the stored flags; for example, stored 6 becomes 7 and stored 7 stays
        // 7.
        val restart = ComposeUtils.updateChangedFlags(`$changed` or 1)
        when (`$id`) {
            12 -> BorderedBoxes.previewBorderedBox(composer, restart)
            13 -> BorderedBoxes.previewBorderedBoxSmall(composer, restart)
            15 -> Spacers.addWidthSpacerLarge(composer, restart)
            16 -> Spacers.addWidthSpacerXLarge(composer, restart)
            17 -> Spacers.addWidthSpacerMedium(composer, restart)
            18 -> Spacers.addHeightSpacerLarge(composer, restart)
            19 -> Spacers.addWidthSpacerSmall(composer, restart)
            20 -> Spacers.addHeightSpacerMedium(composer, restart)
            21 -> Spacers.addWidthSpacerXXLarge(composer, restart)
            22 -> Spacers.addHeightSpacerSmall(composer, restart)
            23 -> Spacers.addHeightSpacerXXXLarge(composer, restart)
            27 -> RewardModal.rewardModalContent(composer, restart)
            0 -> {
                // This cast checks only that the payload is a list. The element types in the next
                // cast go unchecked, so a wrong element fails later, when it is read.
                val sections = `$matchingGroup` as List<*>
                val force = ComposeUtils.updateChangedFlags(`$changed` or 1)
                @Suppress("UNCHECKED_CAST")
                sectionedRewardList(`$value`, sections as List<Pair<String, List<PointsCardState>>>)
            }

            1 -> {
                val force = ComposeUtils.updateChangedFlags(1)
                val group = `$matchingGroup` as String
                k_2.f(`$value`, group, `$changed`)
            }

            else -> {
                // This branch needs a Benefits.RowData payload, so any id that lands here must
                // come from the four-argument constructor; a null payload throws.
                val data = `$matchingGroup` as Benefits.RowData
                val force = ComposeUtils.updateChangedFlags(`$changed` or 1)
                BenefitRow(data, `$value`)
            }
        }
    }
}
