package app.client.core.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.click.AddressSelectionListener
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.views.AddEditAddressFragment
import com.telneto.bread.views.MyInformationActivity

/**
 * Taps on a saved address of [activity] (the row, or its edit button): a recently authenticated
 * user edits that address in AddEditAddressFragment; anyone else goes through reauth (request code
 * 200) first.
 */
class AddressItemClickListener(private val activity: MyInformationActivity) : AdapterView.OnItemClickListener, AddressSelectionListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onAddressChosen(activity.addressAdapter.getItem(position) as Address, false)
    }

    override fun onAddressChosen(address: Address, cleansedAddressOnly: Boolean) {
        if (activity.userModel.isRecentlyAuthenticated()) {
            val fragment = AddEditAddressFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("com.telneto.bread.address", address)
            }
            activity.showFragment(fragment)
        } else {
            val intent = Intent(activity, ReauthActivity::class.java)
            intent.putExtra("dest_my_information_flow_type", MyInformationFlowType.ADDRESS)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, 200)
        }
    }
}
