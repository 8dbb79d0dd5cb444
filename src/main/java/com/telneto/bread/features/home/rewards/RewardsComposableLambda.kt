/*
 * Acts as a Compose restart lambda whose classId selects what to redraw. The count-text
 * constructor sets 0 and redraws AvailableRewardsHeader. The other constructor sets 1 and calls
 * g_2.a with value, onClick and the id text.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.stripe.android.camera.framework.util.g_2

class RewardsComposableLambda private constructor(
    val classId: Int,
    val value: Int,
    val onClick: () -> Unit,
    val text: String,
) : (Composer, Int) -> Unit {

    constructor(changed: Int, numberOfRewards: String, onClick: () -> Unit) :
        this(0, changed, onClick, numberOfRewards)

    constructor(value: Int, onClick: () -> Unit, id: String, changed: Int) :
        this(1, value, onClick, id)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // Restarts the header; value holds the header's change flags.
            0 -> AvailableRewardsHeader(text, onClick, composer, updateChangedFlags(value or 1))
            else -> g_2.a(value, onClick, text, composer, updateChangedFlags(1))
        }
    }
}
