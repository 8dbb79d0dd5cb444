/*
 * On click, hides the speed-order cafe coachmark and stores that it was seen.
 */
package com.telneto.bread.views

import android.view.View
import d.a.a.r.i.ClickListener

internal class CoachmarkDismissListener(private val fragment: SpeedOrderFragment) : ClickListener() {
    override fun onViewClicked(v: View) = SpeedOrderFragment.hideCoachmark(fragment)
}
