/*
 * Handles a one-argument callback for MyInformationActivity, with the case index fixed at
 * construction deciding how the argument is read. Case 0 starts the address result launcher with
 * an intent built from a NavigateToState. Case 1 either opens the edit flow for a
 * MyInformationFlowType or first asks for a new sign-in. Any other index stores a list of
 * addresses on the customer and refreshes the shown list. Every case returns Unit.
 */
package com.telneto.bread.features.profile.views

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.com.telneto.bread.features.profile.views.DeleteAccountFragment
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.views.AddEditAddressFragment

class MyInformationFlowHandler(
    private val activity: MyInformationActivity,
    private val caseIndex: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Arguments of any other type, null included, are ignored and nothing launches.
                if (p1 is NavigateToState) {
                    val intent = getIntent(p1.data, activity)
                    activity.addressResultLauncher.launch(intent)
                }
                return Unit
            }
            1 -> {
                // A null argument passes this cast, but a non-null argument of another type throws
                // ClassCastException.
                val type = p1 as MyInformationFlowType?
                if (activity.viewModel.getSubscriptionsModelType().isRecentlyAuthenticated()) {
                    if (type == MyInformationFlowType.PASSWORD) {
                        activity.viewModel.showChangePassword()
                    } else {
                        val fragment: BaseOmniFragment? = when (type) {
                            MyInformationFlowType.ADDRESS -> AddEditAddressFragment()
                            MyInformationFlowType.DELETE_ACCOUNT -> DeleteAccountFragment()
                            // A null type yields no fragment, and showFragment is then called with
                            // null.
                            null -> null
                            else -> MyInformationEditFragment()
                        }
                        if (fragment != null) {
                            val bundle = Bundle()
                            bundle.putSerializable("FLOW_TYPE", type)
                            fragment.arguments = bundle
                        }
                        activity.showFragment(fragment)
                    }
                } else {
                    val passwordless = activity.viewModel.customer.isPasswordless
                    // Passwordless customers and those with no stored password go to the sign-in
                    // screen in reauth mode, with the flow type attached for the result launcher.
                    if (passwordless || TextUtils.isEmpty(activity.telnetoAccountManager.storedPassword)) {
                        val menuItem = Intent(activity, SignInActivityK::class.java)
                        menuItem.putExtra("FROM_REAUTH", true)
                        menuItem.putExtra(
                            "dest_my_information_flow_type", type
                        )
                        activity.reauthResultLauncher.launch(menuItem)
                    } else {
                        activity.viewModel.getEnergyWafSolverLauncher()
                    }
                }
                return Unit
            }
            else -> {
                // The argument must be a List; the element type is not checked at this cast.
                activity.viewModel.customer.addresses = p1 as List<Address>
                // Reads the list back from the customer so the display matches what was just
                // stored.
                activity.updateAddressList(activity.viewModel.customer.addresses)
                return Unit
            }
        }
    }
}
