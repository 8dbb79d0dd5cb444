/*
 * On click, opens the speed-order cafe list and then hides the cafe coachmark, recording it as
 * seen.
 */
package com.telneto.bread.views

import android.view.View
import d.a.a.r.i.ClickListener

internal class CoachmarkConfirmListener(private val fragment: SpeedOrderFragment) : ClickListener() {
    override fun onViewClicked(v: View) {
        fragment.populateCafeList()
        SpeedOrderFragment.hideCoachmark(fragment)
    }
}
