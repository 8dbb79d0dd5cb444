// Stands in for AppCompat's menu item hover listener under its shrunk name g2_2: c = the pointer entered an
// item of a menu, m = it left the menu.
package androidx.appcompat.widget

import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.q_2

interface g2_2 {
    fun c(menu: o_2, item: q_2)
    fun m(menu: o_2, item: q_2)
}
