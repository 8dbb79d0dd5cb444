package androidx.compose.runtime

import com.telneto.bread.features.menu.composables.sidesDrawer.SideItemData

/**
 * A tap handler of the list renderers under its shrunk name; [kind] picks what [target] is. Kind 3:
 * a side item's tile (ListItemsRenderer's sides list), whose tap runs the side's own action.
 */
class s0_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as SideItemData).onClick()
        }
    }
}
