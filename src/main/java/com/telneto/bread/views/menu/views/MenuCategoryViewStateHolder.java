package com.telneto.bread.views.menu.views;

import androidx.compose.runtime.n2_2;

import app.orderui.ComposeUtils;

public final class MenuCategoryViewStateHolder {
    public final n2_2 state = ComposeUtils.mutableStateOf(new MenuCategoryViewState(0));

    /**
     * Reads the current value; it starts as MenuCategoryViewState(0).
     */
    public final MenuCategoryViewState getState() {
        return (MenuCategoryViewState) this.state.getValue();
    }
}
