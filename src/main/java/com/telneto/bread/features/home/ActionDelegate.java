/*
 * Wraps an OpenRewardsScreenFunction as a no-argument Kotlin function that runs the action and
 * returns Unit.
 */
package com.telneto.bread.features.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDelegate implements Function0 {
    public final int variant;
    public final OpenRewardsScreenFunction action;

    public ActionDelegate(OpenRewardsScreenFunction openRewardsScreenFunction, int i) {
        this.variant = i;
        this.action = openRewardsScreenFunction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The 0 case and every other variant run the same action, so the variant value never
        // changes the outcome.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
