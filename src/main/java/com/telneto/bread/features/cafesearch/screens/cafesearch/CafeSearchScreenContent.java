/*
 * One Function2 class serves two cafe search layouts, chosen by variant. Both read searchText from
 * the shared CafeSearchViewState and pass callbacks bound to that state into
 * SearchBarKt.searchBar.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch;

import androidx.compose.material.x9_2;

import com.telneto.bread.R;
import com.telneto.bread.common.composables.layout.LayoutCallbacks;
import com.telneto.bread.common.composables.layout.Spacers;
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.SearchBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CafeSearchScreenContent implements Function2 {
    /**
     * A value of 0 selects the lone search bar; any other value, such as 1 or 7, selects the
     * header layout.
     */
    public final int variant;
    public final CafeSearchViewState viewState;

    public CafeSearchScreenContent(CafeSearchViewState cafeSearchViewState, int variant) {
        this.variant = variant;
        this.viewState = cafeSearchViewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.variant) {
            case 0:
                // Each branch runs the same skip test, so a mask of 2 while composer.w() is true
                // returns before any content is drawn.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
                    composer.D();
                    return Unit.INSTANCE;
                }
                CafeSearchViewState cafeSearchViewState = this.viewState;
                // In this bar, typing, clearing and search-and-close all route to the view state,
                // and the current value of isSearching is passed through.
                SearchBarKt.searchBar((String) cafeSearchViewState.searchText.getValue(), com.stripe.android.camera.framework.util.g_2.R(composer, R.string.search_nearby_cafes), new SearchOnTypeFunction(cafeSearchViewState), null, new ClearSearchTextFunction(cafeSearchViewState), new SearchAndCloseFunction(cafeSearchViewState), false, (Boolean) cafeSearchViewState.isSearching.getValue(), false, false, null, composer, 0, 0, 1864);
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
                    composer.D();
                    return Unit.INSTANCE;
                }
                CafeSearchViewState cafeSearchViewState2 = this.viewState;
                // The default layout shows the order type's display name and the choose-a-cafe
                // text, then a spacer, then a second bar whose callbacks are LayoutCallbacks(22)
                // and a StartSearchAction on the view state, with its seventh argument set to
                // true.
                x9_2.b(cafeSearchViewState2.orderType.getDisplayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, vc.a_2.o, composer, 0, 0, 65534);
                x9_2.b(com.stripe.android.camera.framework.util.g_2.R(composer, R.string.choose_a_cafe), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, vc.a_2.e, composer, 0, 0, 65534);
                Spacers.addWidthSpacerG(composer, 0);
                SearchBarKt.searchBar((String) cafeSearchViewState2.searchText.getValue(), com.stripe.android.camera.framework.util.g_2.R(composer, R.string.search_nearby_cafes), new LayoutCallbacks(22), new StartSearchAction(cafeSearchViewState2), null, null, true, false, false, false, null, composer, 1573248, 0, 1968);
                return Unit.INSTANCE;
        }
    }
}
