/*
 * Renders one lazy-list item for a given index, chosen by $id: id 0 draws a cafe search result and
 * any other id draws a product grid category entry. Both branches fold the item scope and index
 * into a dirty bit set, then either compose the item or call composer.D(), depending on
 * composer.M. The item comes from $items at the passed index, and $selectedCafeState is read as a
 * CafeSearchViewState for id 0 and as ProductCards otherwise.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.e0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.w_2;

import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState;
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchCafe;
import com.telneto.bread.features.menu.productgrid.ProductGridCategory;
import com.telneto.bread.views.mixandmatch.ProductCards;

import app.ui.typography.AppDimens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class LazyItemContent implements Function4 {
    public final int $id;
    /**
     * Must hold SearchCafe elements for id 0 and ProductGridCategory elements otherwise; invoke
     * reads by index, so an index outside the list throws.
     */
    public final List $items;
    /**
     * Compared with each cafe's own getIndex() for id 0, but with the list position for other ids.
     */
    public final int $selectedCafeIndex;
    public final Object $selectedCafeState;

    public LazyItemContent(List items, int selectedCafeIndex, Object selectedCafeState, int id) {
        $id = id;
        $items = items;
        $selectedCafeIndex = selectedCafeIndex;
        $selectedCafeState = selectedCafeState;
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object indexArg, final Object composerArg, final Object changedArg) {
        Object selectedCafeState = this.$selectedCafeState;
        int selectedIndex = this.$selectedCafeIndex;
        List items = this.$items;
        int indexUnchangedFlag = 16;
        int scopeChangedFlag = 4;
        switch (this.$id) {
            case 0:
            {
                final LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                final int next = ((Number) indexArg).intValue();
                final Composer composer = (Composer) composerArg;
                final int intValue = ((Number) changedArg).intValue();
                // Merge the changed flags of the item scope and index
                int dirty;
                // Scope bits are added only when bits 2 and 4 of the incoming flags are both
                // clear: 4 when V returns true for the scope, else 2; index bits likewise add 32
                // or 16 when the 0x30 bits are clear.
                if ((intValue & 6) == 0) {
                    dirty = (!composer.V(lazyItemScope) ? 2 : scopeChangedFlag) | intValue;
                } else {
                    dirty = intValue;
                }
                if ((intValue & 0x30) == 0) {
                    dirty |= composer.j(next) ? 32 : indexUnchangedFlag;
                }
                // 0x93 is 1 + 2 + 16 + 128 and 146 is 2 + 16 + 128; with incoming 0 and both
                // checks false, dirty is 2 | 16 = 18, and 18 & 0x93 = 18 differs from 146, so the
                // second argument to M is true.
                if (composer.M(dirty & 1, (dirty & 0x93) != 146)) {
                    final b2_2 invocation = q_2.a;
                    final SearchCafe searchCafe = (SearchCafe) items.get(next);
                    composer.W(753256734);
                    int cafeIndex = searchCafe.getIndex();
                    CafeSearchViewState viewState = (CafeSearchViewState) selectedCafeState;
                    // The highlight flag needs both a matching index and a true isMapVisible
                    // value, and the && skips reading the map state when the indexes differ. The
                    // three CafeActionCallback objects share the view state and cafe and differ
                    // only by code 0, 1 or 2.
                    CafeSearchComposablesKt.CafeSearchResults(searchCafe, cafeIndex == selectedIndex && (Boolean) viewState.isMapVisible().getValue(), new CafeActionCallback(viewState, searchCafe, 0), new CafeActionCallback(viewState, searchCafe, 1), new CafeActionCallback(viewState, searchCafe, 2), composer, 8);
                    composer.N();
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            }
            default: {
                final LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                final int next = ((Number) indexArg).intValue();
                final Composer composer = (Composer) composerArg;
                final int intValue = ((Number) changedArg).intValue();
                int dirty;
                if ((intValue & 6) == 0) {
                    dirty = (!composer.V(lazyItemScope) ? 2 : scopeChangedFlag) | intValue;
                } else {
                    dirty = intValue;
                }
                if ((intValue & 0x30) == 0) {
                    dirty |= composer.j(next) ? 32 : indexUnchangedFlag;
                }
                if (composer.M(dirty & 1, (dirty & 0x93) != 146)) {
                    final b2_2 invocation = q_2.a;
                    final ProductGridCategory productGridCategory = (ProductGridCategory) items.get(next);
                    composer.W(-1267368165);
                    // Selection here compares the list position, not a field of the category.
                    final boolean selected = next == selectedIndex;
                    // The mask 11 (0b1011) passed to q_2.w leaves only bit 2 clear, so
                    // AppDimens.paddingMedium is the only float supplied explicitly; the click
                    // object e0_2 gets code 3 with the ProductCards and the category.
                    com.stripe.android.camera.p_2.i(androidx.compose.foundation.layout.q_2.w(w_2.H0, 0.0F, 0.0F,
                            AppDimens.paddingMedium, 0.0F, 11), productGridCategory.getName(), selected, null,
                            new e0_2(3, (ProductCards) selectedCafeState, productGridCategory), composer, 0, 8);
                    composer.N();
                } else {
                    composer.D();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
