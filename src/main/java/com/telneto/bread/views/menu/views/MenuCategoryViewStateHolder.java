package com.telneto.bread.views.menu.views;

import androidx.compose.runtime.n2_2;

import app.orderui.ComposeUtils;

public final class MenuCategoryViewStateHolder {
    public final n2_2 state = ComposeUtils.mutableStateOf(new MenuCategoryViewState());

    /**
     * Reads the current value; it starts as an empty MenuCategoryViewState().
     */
    public final MenuCategoryViewState getState() {
        return (MenuCategoryViewState) this.state.getValue();
    }
}
