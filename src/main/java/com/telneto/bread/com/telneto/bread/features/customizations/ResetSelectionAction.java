/*
 * A deferred action that, when invoked, points the state's activeTabIndex back at the captured tab
 * and resets selectedIngredientIndex to 0, writing both values into the shared
 * CustomizationsViewState.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSelectionAction implements Function0 {
    public final CustomizationsViewState state;
    public final int currentTabIndex;

    public ResetSelectionAction(CustomizationsViewState state, int currentTabIndex) {
        this.state = state;
        this.currentTabIndex = currentTabIndex;
    }

    @Override
    public final Object invoke() {
        Integer zero = Integer.valueOf(0);
        CustomizationsViewState viewState = this.state;
        // Any index of -1 or below falls back to tab 0; for example, 3 stays 3 and -1 becomes 0.
        viewState.activeTabIndex.setValue(Integer.valueOf((this.currentTabIndex <= -1 ? 0 : this.currentTabIndex)));
        // The ingredient selection always restarts at the first entry, whichever tab was chosen.
        viewState.selectedIngredientIndex.setValue(zero);
        return Unit.INSTANCE;
    }
}
