package helpers

import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import javax.inject.Inject

/**
 * Shows the high-sodium warning under a list of items: the warning text (with its spoken
 * description) and the separator above it.
 */
class SodiumWarningHelper @Inject constructor() {
    fun showWarning(warningText: TelnetoTextView?, separator: View?) {
        if (warningText == null) return
        warningText.text = warningText.context.getString(R.string.sodium_warning_text)
        warningText.contentDescription = warningText.context.getString(R.string.sodium_warning_description)
        warningText.visibility = View.VISIBLE
        separator?.visibility = View.VISIBLE
    }
}
