// Stand-in for AndroidX's accessibility view command (the first commit's ViewActionCommand) and its arguments.
package accessibility

import android.view.View

/** Arguments of an accessibility action. */
open class ViewActionArguments

/** Performs an accessibility action on a view. */
interface ViewActionCommand {
    fun perform(view: View, arguments: ViewActionArguments?): Boolean
}
