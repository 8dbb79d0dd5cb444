package app.main.core.myinfo

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telneto.bread.views.MyInformationFlowFragment

/**
 * The phone number field's keyboard action: Done checks the typed number on [fragment] (which
 * also clears the field's focus).
 */
class PhoneEditorActionListener(private val fragment: MyInformationFlowFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.validatePhone()
        return true
    }
}
