package androidx.compose.material

import com.telneto.bread.features.cart.SidesDrawerToggleJob
import com.telneto.bread.features.menu.composables.sidesDrawer.ToggleDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A sheet event handler in compiled form; [kind] picks the role. Kind 1 (the cart screen's sides
 * drawer): a [ToggleDrawer] event opens or closes [sheetState] in [scope]; other events are left. Kind 3 (the combo
 * screen's sheet): true opens [sheetState], false closes it.
 */
class q4_2(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> if (event is ToggleDrawer) {
                scope.launch { SidesDrawerToggleJob(event, sheetState)() }
            }
            3 -> if (event is Boolean) {
                scope.launch { if (event) sheetState.e() else sheetState.c() }
            }
        }
    }
}
