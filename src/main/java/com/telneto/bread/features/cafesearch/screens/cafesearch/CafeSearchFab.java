package com.telneto.bread.features.cafesearch.screens.cafesearch;

import androidx.compose.material.z0_2;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable lambda that emits androidx.compose.material.l_2.a for the cafe search screen only
 * when the view state allows it. Its first argument is a ToggleMapVisibilityFunction and its
 * content is a CafeSearchContentLambda, both bound to the same view state.
 */
public final class CafeSearchFab implements Function2 {
    public final CafeSearchViewState viewState;

    public CafeSearchFab(CafeSearchViewState cafeSearchViewState) {
        this.viewState = cafeSearchViewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.w()) {
            composer.D();
        } else {
            CafeSearchViewState cafeSearchViewState = this.viewState;
            // Both values must be false for anything to be drawn; isFindACafe being true, or
            // isSearching currently holding true, leaves the slot empty for that composition.
            if (!cafeSearchViewState.isFindACafe && !(Boolean) cafeSearchViewState.isSearching.getValue()) {
                androidx.compose.material.l_2.a(new ToggleMapVisibilityFunction(cafeSearchViewState), null, false, z0_2.b(0, 0.0F, 0.0F, composer, 6, 30), androidx.compose.foundation.shape.f_2.a, androidx.compose.foundation.d0_2.a(1, zc.a_2.G), z0_2.a(Color.d, zc.a_2.G, 0L, 0L, composer, 6, 12), null, r1.p_2.f(1778597822, new CafeSearchContentLambda(cafeSearchViewState, 0), composer), composer, 805306368, 270);
            }
        }
        return Unit.INSTANCE;
    }
}
