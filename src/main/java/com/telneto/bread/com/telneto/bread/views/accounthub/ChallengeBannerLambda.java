/*
 * Function2 that calls AccountHubRewardsKt.showActivatedPendingChallenge with the stored activated
 * flag, the Composer from its first argument and ComposeHelpers.updateChangedFlags(7). It unboxes
 * but ignores its Integer argument and returns Unit.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub;

import common.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChallengeBannerLambda implements Function2 {
    public final boolean activated;

    public ChallengeBannerLambda(boolean activated, int i) {
        this.activated = activated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int i = ComposeHelpers.updateChangedFlags(7);
        AccountHubRewardsKt.showActivatedPendingChallenge(activated, composer, i);
        return Unit.INSTANCE;
    }
}
