// Stands in for androidx.core's AccessibilityViewCommand (and its arguments) under the names
// accessibility.ViewActionCommand / ViewActionArguments: perform runs the action on a view.
package accessibility

import android.os.Bundle
import android.view.View

/** The arguments an accessibility action comes with. */
open class ViewActionArguments(@JvmField val bundle: Bundle? = null)

/** An accessibility action on a view; perform answers whether it ran. */
interface ViewActionCommand {
    fun perform(view: View, arguments: ViewActionArguments?): Boolean
}
