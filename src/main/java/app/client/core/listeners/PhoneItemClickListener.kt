package app.client.core.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.telneto.bread.account.views.ReauthActivity
import com.telneto.bread.common.models.MyInformationFlowType
import com.telneto.bread.common.models.Phone
import com.telneto.bread.views.MyInformationActivity
import com.telneto.bread.views.MyInformationFlowFragment

/**
 * Taps in the phone list of [activity]: the tapped index is kept in selectedIndex; a recently
 * authenticated user edits the phone at once, anyone else goes through reauth (request code 200)
 * first, and the activity reopens the edit when the result comes back.
 */
class PhoneItemClickListener(private val activity: MyInformationActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selectedIndex = position
        if (activity.userModel.isRecentlyAuthenticated()) {
            val fragment = MyInformationFlowFragment()
            fragment.setPhone(activity.phoneAdapter.getItem(position) as Phone)
            fragment.arguments = Bundle().apply {
                putSerializable("FLOW_TYPE", MyInformationFlowType.UPDATE_PHONE)
            }
            activity.showFragment(fragment)
        } else {
            val intent = Intent(activity, ReauthActivity::class.java)
            intent.putExtra("dest_my_information_flow_type", MyInformationFlowType.UPDATE_PHONE)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, 200)
        }
    }
}
