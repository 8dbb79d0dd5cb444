/*
 * Takes the result of a customer address fetch and updates the profile screen. It records whether
 * any addresses exist. While the fragment is resumed, it shows or hides the address prompt.
 */
package com.telneto.bread.views

import android.view.View
import com.telneto.bread.common.models.Address
import com.telneto.bread.network.error.TelnetoException
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import kotlinx.android.synthetic.main.fragment_profile.*

class CheckForAddressesCallback(private val fragment: ProfileFragment) : RetrofitTaskCallback<List<Address>> {

    override fun onSuccess(result: List<Address>) {
        val addresses = result
        // Results that arrive after the fragment leaves the resumed state change nothing, so
        // hasAddresses keeps its earlier value.
        if (fragment.isResumed) {
            fragment.hasAddresses = addresses.isNotEmpty()
            //show it ONLY if there is a default store and there are no addresses
            if (fragment.hasDefaultStore() && !fragment.hasAddresses) {
                if (fragment.address_cta.visibility != View.VISIBLE) {
                    fragment.showAddressCta()
                }
            } else {
                fragment.address_cta.visibility = View.GONE
            }
        }
    }

    override fun onException(telnetoException: TelnetoException) {
        // On failure the prompt views are left alone. Only later not-now or birthday-event paths
        // can then show the prompt.
        fragment.hasAddresses = false
    }


}
