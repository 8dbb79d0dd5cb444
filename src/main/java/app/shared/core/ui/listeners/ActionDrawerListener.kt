package app.shared.core.ui.listeners

import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.SideItem
import listeners.DialogListener

/**
 * The screen a product's action drawer hands the tapped row back to: a size (opt set), a side, or
 * a modifier of the drawer's group.
 */
interface ActionDrawerListener : DialogListener {
    fun onOptSetSelected(optSet: OptSet)

    fun onSideItemSelected(item: SideItem)

    fun onModifierItemSelected(item: ModifierItem, group: String)
}
