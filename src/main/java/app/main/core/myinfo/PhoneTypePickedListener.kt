package app.main.core.myinfo

import com.telneto.bread.views.MyInformationFlowFragment
import com.telneto.bread.views.SingleFieldPicker

/**
 * The phone flow's type picker result: the picked label becomes the edited phone's type and the
 * type field's text, and the save button is refreshed.
 */
class PhoneTypePickedListener(private val fragment: MyInformationFlowFragment) : SingleFieldPicker.Listener {
    override fun onValuePicked(value: String) {
        fragment.editedPhone.setPhoneType(value)
        fragment.primaryEditText.setText(value)
        fragment.updateSaveButton()
    }
}
