/*
 * Routes the results of activities launched from MyInformationActivity back into that activity.
 * The mode is fixed at construction and picks one of two behaviours. Mode 0 only reports a saved
 * password flow, and only when the result is RESULT_OK. Any other mode reads a flow type from the
 * returned extras. It then either navigates to password reset or builds an edit fragment with a
 * FLOW_TYPE argument and shows it. A second result code reports the enable-OTP flow as saved
 * instead. All work goes through the activity and its viewModel, and the handler keeps no state of
 * its own.
 */
package com.telneto.bread.features.profile.views

import app.adapters.PhoneListAdapter
import android.app.Activity
import android.os.Bundle
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.views.AddEditAddressFragment
import app.result.ActivityResult
import app.result.ActivityResultCallback

/**
 * ActivityResultCallback implementation for handling Activity Results from
 * launched Intents.
 */
class ActivityResultHandler(
    val activity: MyInformationActivity,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onResult(result: ActivityResult) {
        when (mode) {
            // In this mode any result other than RESULT_OK, including a cancel, is ignored.
            0 ->
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.handleFlowSaved(MyInformationFlowType.PASSWORD)
                }
            else -> {
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        // Nothing happens unless the user is still logged in and the result
                        // carries an Intent. User details are reloaded before any extras are read.
                        if (activity.viewModel.telnetoAccountManager.isLoggedIn()
                            && result.data != null
                        ) {
                            activity.loadUserDetails()
                            val extras = result.data?.extras
                            if (extras != null) {
                                val receivedFlowType =
                                    extras.getSerializable("dest_my_information_flow_type") as MyInformationFlowType?
                                if (receivedFlowType == MyInformationFlowType.PASSWORD) {
                                    activity.viewModel.navigateToResetPassword()
                                } else if (receivedFlowType != null) {
                                    val editFragment = MyInformationEditFragment()
                                    // The edit fragment is created up front because the
                                    // UPDATE_PHONE branch fills its phone fields. The ADDRESS
                                    // branch replaces it with a different fragment type.
                                    var fragment: BaseOmniFragment = editFragment
                                    val bundle = Bundle()
                                    // This stays null for ADDRESS and for any flow type not listed
                                    // below, so that fragment receives a FLOW_TYPE entry holding
                                    // null.
                                    var flowType: MyInformationFlowType? = null
                                    if (receivedFlowType == MyInformationFlowType.ADDRESS) {
                                        fragment = AddEditAddressFragment()
                                    } else if (receivedFlowType == MyInformationFlowType.EMAIL ||
                                        receivedFlowType == MyInformationFlowType.NAME ||
                                        receivedFlowType == MyInformationFlowType.PHONE ||
                                        receivedFlowType == MyInformationFlowType.BIRTHDAY
                                    ) {
                                        flowType = receivedFlowType
                                    } else if (receivedFlowType == MyInformationFlowType.UPDATE_PHONE) {
                                        // The selected position is used as an index into the
                                        // adapter's phones list. Either cast throws if the adapter
                                        // is not a PhoneListAdapter or the entry is not a Phone.
                                        val phoneAdapter =
                                            activity.phoneAdapter.value as PhoneListAdapter
                                        val phone =
                                            phoneAdapter.phones[activity.viewModel.model.selectedPhonePosition] as Phone
                                        editFragment.currentPhone = phone
                                        // draftPhone is a separate Phone built from the current
                                        // one, so ProfileActionHandler can later compare the
                                        // edited draft against currentPhone.
                                        editFragment.draftPhone = Phone(phone)
                                        flowType = receivedFlowType
                                    }
                                    bundle.putSerializable("FLOW_TYPE", flowType)
                                    fragment.arguments = bundle
                                    activity.showFragment(fragment)
                                }
                            }
                        }
                    }
                    // result code that asks for the enable-OTP flow
                    2003 -> {
                        activity.handleFlowSaved(MyInformationFlowType.ENABLE_OTP)
                    }
                }
            }
        }
    }
}
