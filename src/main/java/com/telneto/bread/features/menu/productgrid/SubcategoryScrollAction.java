/*
 * Click handler for a subcategory tab. When invoked, it first reports the tapped subcategory name
 * to the view state. It then hands the captured coroutine scope, keyboard state, list state and
 * index to a helper. Every input is fixed at construction, so each tap replays the same name and
 * index.
 */
package com.telneto.bread.features.menu.productgrid;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import productgrid.ProductGridViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SubcategoryScrollAction implements Function0<Unit> {
    public final MutableState keyboardController;
    public final LazyListState listState;
    public final int index;
    public final String subcategoryName;
    public final CoroutineScope scope;
    public final ProductGridViewState viewModel;

    public SubcategoryScrollAction(
            ProductGridViewState viewModel,
            String subcategoryName,
            int index,
            CoroutineScope scope,
            MutableState keyboardController,
            LazyListState listState
    ) {
        this.viewModel = viewModel;
        this.subcategoryName = subcategoryName;
        this.index = index;
        this.scope = scope;
        this.keyboardController = keyboardController;
        this.listState = listState;
    }

    @Override // Function0
    public Unit invoke() {
        // The view-state callback runs before the helper receives the list state and index, so the
        // tap is recorded first.
        this.viewModel.onSubCategoryTabTap.invoke(this.subcategoryName);
        com.adobe.marketing.mobile.internal.util.i_2.w(this.scope, this.keyboardController, this.listState, this.index);
        // Function0<Unit> requires a return value, and Unit.INSTANCE is the only one.
        return Unit.INSTANCE;
    }
}
