package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.runtime.p_2
import coil.util.k_2
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.views.mypanerapoints.BenefitRow
import app.orderui.ComposeUtils

/** Recompose lambda that re-invokes one of three composables, selected by [`$id`]. */
class PointsScreenRouter : Function2<p_2, Int, Unit> {
    val `$id`: Int
    val `$value`: Int
    val `$matchingGroup`: Any?
    val `$changed`: Int

    /**
     * This form always sets id 1, so matchingGroup must be the String that branch 1 casts back.
     */
    constructor(`$value`: Int, `$changed`: Int, `$dirty`: Int, matchingGroup: String) {
        this.`$id` = 1
        this.`$value` = `$value`
        this.`$matchingGroup` = matchingGroup
        this.`$changed` = `$changed`
    }

    /**
     * The caller picks the id, and matchingGroup must match it: a List for 0, a String for 1, a
     * Benefits.RowData for anything else.
     */
    constructor(`$value`: Int, matchingGroup: Any?, `$changed`: Int, `$id`: Int) {
        this.`$id` = `$id`
        this.`$matchingGroup` = matchingGroup
        this.`$value` = `$value`
        this.`$changed` = `$changed`
    }

    override fun invoke(composer: p_2, changed: Int) {
        when (`$id`) {
            0 -> {
                val sections = `$matchingGroup` as List<*>
                // Ids 0 and 2 or higher OR bit 1 into the stored flags; id 1 passes 1 and forwards
                // the stored flags separately.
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
                val data = `$matchingGroup` as Benefits.RowData
                val force = ComposeUtils.updateChangedFlags(`$changed` or 1)
                BenefitRow(data, `$value`)
            }
        }
    }
}
