// Stand-in for the error toast helper the code names under the shrunk package c9 (ErrorToast): shows a string
// resource as a short toast over the running application.
package c9

import android.app.Application
import android.widget.Toast

/** Shows error messages as toasts. */
object ErrorToast {
    /** Shows the string [resId] as a short toast; nothing when no application runs. */
    @JvmStatic
    fun show(resId: Int) {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
            as Application? ?: return
        Toast.makeText(app, resId, Toast.LENGTH_SHORT).show()
    }
}
