package app.main.core.myinfo

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telneto.bread.views.MyInformationFlowFragment

/**
 * The email field's keyboard action: Done checks the typed email on [fragment] and moves the focus
 * off the field.
 */
class EmailEditorActionListener(private val fragment: MyInformationFlowFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.validateEmail()
        fragment.focusSink.requestFocus()
        return true
    }
}
