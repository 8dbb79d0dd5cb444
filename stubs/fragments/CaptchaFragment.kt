// Stands in for the captcha library's dialog fragment (under the name fragments.CaptchaFragment): the dialog a
// captcha is shown in; while it is shown and not [dismissed], touches on it go on to the activity below.
package fragments

import androidx.fragment.app.DialogFragment

/** The captcha's dialog. */
open class CaptchaFragment : DialogFragment() {
    /** Whether the dialog was dismissed. */
    @JvmField var dismissed = false

    override fun dismiss() {
        dismissed = true
        super.dismiss()
    }

    companion object
}
