// Stand-in for appcompat's MenuPresenter callback: hears a support menu close and a submenu open.
package androidx.appcompat.view.menu

/** Presents a support menu. */
interface MenuPresenter {
    /** Hears the presenter's menu events. */
    interface Callback {
        fun onCloseMenu(menu: o_2, allMenusAreClosing: Boolean)

        /** Whether the callback handled the opening of [subMenu]. */
        fun onOpenSubMenu(subMenu: o_2): Boolean
    }
}
