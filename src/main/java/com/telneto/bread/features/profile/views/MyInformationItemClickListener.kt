/*
 * Reacts to row taps on MyInformationActivity's lists, with the case index fixed at construction
 * naming the list. For case 0, a recent sign-in opens the phone edit fragment for the tapped
 * phone. Without a recent sign-in it records the tapped position and starts a new sign-in, either
 * through the sign-in screen or through ReauthLauncher. Any other index passes the tapped address
 * to onAddressChosen.
 */
package com.telneto.bread.features.profile.views

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import app.availability.ReauthLauncher

class MyInformationItemClickListener(
    private val activity: MyInformationActivity,
    private val caseIndex: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        identifier: Long
    ) {
        when (caseIndex) {
            0 -> {
                val newFragment = MyInformationEditFragment()
                val bundle = Bundle()
                val callback = activity.viewModel.getSubscriptionsModelType()
                if (callback.isRecentlyAuthenticated()) {
                    bundle.putSerializable(
                        "FLOW_TYPE", MyInformationFlowType.UPDATE_PHONE
                    )
                    // The position indexes the phone adapter's list directly, so it must follow
                    // the adapter's row order; an out-of-range position throws.
                    val phoneDetails = activity.phoneAdapter.value.phones[position]
                    newFragment.currentPhone = phoneDetails
                    // The draft is a separate Phone built from the original, so the fragment holds
                    // both side by side.
                    newFragment.draftPhone = Phone(phoneDetails)
                    newFragment.arguments = bundle
                    activity.showFragment(newFragment)
                } else {
                    val passwordless = activity.viewModel.customer.isPasswordless
                    val result = activity.reauthResultLauncher
                    if (passwordless || TextUtils.isEmpty(activity.telnetoAccountManager.storedPassword)) {
                        // Both reauth paths store the tapped position on the object returned by
                        // getEnergyWafSolverLauncher before leaving this screen.
                        activity.viewModel.getEnergyWafSolverLauncher().selectedPosition = position
                        val intent = Intent(activity, SignInActivityK::class.java)
                        intent.putExtra("FROM_REAUTH", true)
                        intent.putExtra(
                            "dest_my_information_flow_type", MyInformationFlowType.UPDATE_PHONE
                        )
                        result.launch(intent)
                    } else {
                        activity.viewModel.getEnergyWafSolverLauncher().selectedPosition = position
                        ReauthLauncher.launchReauth(
                            activity, result, MyInformationFlowType.UPDATE_PHONE
                        )
                    }
                }
                return
            }
            else -> {
                // The same indexing rule applies here: the position must fall within the address
                // adapter's list.
                val address = activity.addressAdapter.value.addresses[position]
                activity.onAddressChosen(address, false)
                return
            }
        }
    }
}
