package app.webview.compat

import android.view.Menu
import android.view.Window
import android.widget.Toolbar

/** An activity's menu host: its [window], whose callback hears menu events, and its action menu. */
open class ActivityDelegate(val window: Window) {
    /** Closes the action menu showing [menu]. */
    open fun closeActionMenu(menu: Menu) {
        menu.close()
    }
}

/** A toolbar action bar: the [toolbarWrapper] around its toolbar and the [windowCallback] that hears its menu. */
class ToolbarActionBarHost(val toolbarWrapper: ToolbarWrapper, val windowCallback: Window.Callback)

/** Wraps the action bar's [toolbar]. */
class ToolbarWrapper(val toolbar: Toolbar)
