/*
 * Returns one of three results for MyInformationActivity, picked by the case index fixed at
 * construction: an exit-right animation (returning Unit), a phone list adapter, or an address list
 * adapter.
 */
package com.telneto.bread.features.profile.views

import app.adapters.AddressListAdapter
import app.adapters.PhoneListAdapter
import android.view.View
import androidx.fragment.app.Fragment

class MyInformationActionHandler(
    private val activity: MyInformationActivity,
    private val caseIndex: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val fragment: Fragment? = activity.currentFragment
                // Falls back to the window's content view so the exit animation still has a view
                // when no fragment is showing.
                val v = if (fragment != null) {
                    fragment.view
                } else {
                    activity.window.decorView.findViewById<View>(android.R.id.content)
                }
                activity.animateViewExitRight(v)
                Unit
            }
            1 -> {
                PhoneListAdapter(
                    activity,
                    activity.phoneList
                )
            }
            else -> {
                AddressListAdapter(
                    activity,
                    activity
                )
            }
        }
    }
}
