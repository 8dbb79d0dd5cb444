package com.telneto.bread.com.telneto.bread.features.checkout;

import androidx.compose.runtime.Composer;

import com.telneto.bread.features.search.MenuSearchViewState;
import com.telneto.bread.features.search.composables.NoSearchResultsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs a composable block again when its restart scope recomposes, with the arguments it first
 * ran with; kind 26 is the menu search's no-results block.
 */
public final class RestartGroupLambda implements Function2<Composer, Integer, Unit> {
    public final Object state;
    public final int changed;
    public final int kind;

    public RestartGroupLambda(Object state, int changed, int kind) {
        this.state = state;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (kind == 26) {
            NoSearchResultsComposables.NoSearchResults((MenuSearchViewState) state, composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
