/*
 * Serves as a composable lambda for two kinds of list item, casting its untyped fields to what the
 * chosen branch needs. Kind 0 draws a CardItem for a pager page, reusing a remembered semantics
 * block per page and hiding child semantics on pages not matching pagerState.o(). Any other kind
 * draws a tab label, selected when its index equals activeTabIndex, followed by a spacer.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import com.telneto.bread.com.telneto.bread.features.profile.views.ComposeCallbackFunction
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.features.menu.productgrid.SubcategoryScrollAction
import com.stripe.android.camera.p_2
import kotlinx.coroutines.CoroutineScope
import productgrid.ProductGridViewState

class ScanPagerItemLambda(
    val source: Any?,
    val items: Any?,
    val scope: Any?,
    val onFirstAction: Any?,
    val onSecondAction: Any?,
    val kind: Int,
) : Function4<Any, Int, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Int, p3: Composer, p4: Int) {
        when (kind) {
            0 -> {
                val page = p2
                val pagerState = source as PagerState
                val isCurrentPage = page == pagerState.o()
                p3.startReplaceGroup(-893704994)
                // The remembered semantics block is rebuilt only when the page index changed
                val pageChanged = (((p4 and 0x70) xor 0x30) > 32 && p3.changed(page)) || (p4 and 0x30) == 32
                var semanticsProperties = p3.rememberedValue()
                if (pageChanged || semanticsProperties === Composer.Empty) {
                    semanticsProperties = PageSemanticsLambda(page, 0)
                    p3.updateRememberedValue(semanticsProperties)
                }
                p3.endReplaceGroup()
                val itemModifier = if (isCurrentPage) {
                    Modifier
                } else {
                    // Pages other than the current one have their child semantics replaced by
                    // those set through ComposeCallbackFunction(17).
                    Modifier.clearAndSetSemantics(ComposeCallbackFunction(17))
                }
                // Kind 0 expects items to be a List<ScanCard>, and page must be a valid index into
                // it.
                val cards = items as List<ScanCard>
                CardItem(
                    scanCard = cards[page],
                    modifier = Modifier.semantics(
                        false,
                        semanticsProperties as SemanticsPropertyReceiver.() -> Unit,
                    ).then(itemModifier),
                    onScanClick = scope as () -> Unit,
                    onSignInClick = onFirstAction as () -> Unit,
                    onGuestResultsClick = onSecondAction as (Any?) -> Unit,
                    p3,
                    8,
                    0,
                )
                return
            }

            else -> {
                val index = p2
                // Compose change flags for the item scope and the index
                var dirty = p4
                // When the caller left bits 1-2 unset, the composer reports whether p1 changed: 4
                // if so, 2 if not; bits 4-5 are filled the same way for index with 32 or 16.
                if ((p4 and 6) == 0) {
                    dirty = (if (p3.changed(p1)) 4 else 2) or p4
                }
                if ((p4 and 0x30) == 0) {
                    dirty = dirty or (if (p3.changed(index)) 32 else 16)
                }
                // The second argument is false only when the bits under 0x93 equal 146; for
                // example p4 = 0 with p1 changed and index unchanged gives dirty 20, masked 16, so
                // it is true.
                if (p3.M(dirty and 1, (dirty and 0x93) != 146)) {
                    val tab = source as ArrayList<String>
                    val label = tab[index]
                    p3.startReplaceGroup(1519924145)
                    val state = items as ProductGridViewState
                    val isSelected = index == state.activeTabIndex.value
                    p_2.i(
                        null,
                        label,
                        isSelected,
                        null,
                        SubcategoryScrollAction(
                            state = state,
                            tab = label,
                            currentDay = index,
                            coroutine = scope as CoroutineScope,
                            currentDayChanged = onFirstAction as MutableState<Boolean>,
                            lazyRowState = onSecondAction as LazyListState,
                        ),
                        p3,
                        0,
                        9,
                    )
                    Spacers.addHeightSpacerG(p3, 0)
                    p3.endReplaceGroup()
                } else {
                    p3.skipToGroupEnd()
                }
                return
            }
        }
    }
}
