/*
 * Wraps a click callback so that a rewards analytics entry is recorded first and the callback runs
 * afterwards, with actionType choosing the entry. Each case builds a two-key map (an item name and
 * a click value of "1"), passes it with a fixed label to rewardsActions.updateRewardsMap, then
 * invokes onClick and returns Unit.
 */
package com.telneto.bread.features.home.rewards;

import java.util.Map;

import com.telneto.bread.features.cart.rewards.RewardsActions;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class CtaTrackingAction implements Function0 {

    public final int actionType;

    public final RewardsActions rewardsActions;

    public final Function0 onClick;

    /**
     * The int comes last but selects the case: 0 gives the Explore CTA, 1 the Learn More link, 2
     * the Sign In Link, and any other value the Sign Up CTA.
     */
    public CtaTrackingAction(RewardsActions rewardsActions, Function0 function0, int i2) {
        this.actionType = i2;
        this.rewardsActions = rewardsActions;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                Map<String, String> mapOf = MapsKt.mapOf(TuplesKt.to("cd.appHomescreenItemName", "Explore"), TuplesKt.to("cd.appHomescreenClick", "1"));
                this.rewardsActions.updateRewardsMap("Explore CTA", mapOf);
                // onClick runs only after updateRewardsMap returns, so if that call throws, the
                // callback is skipped.
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                Map<String, String> mapOf2 = MapsKt.mapOf(TuplesKt.to("cd.appHomescreenItemName", "SignUp"), TuplesKt.to("cd.appHomescreenClick", "1"));
                this.rewardsActions.updateRewardsMap("Learn More link", mapOf2);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                Map<String, String> mapOf3 = MapsKt.mapOf(TuplesKt.to("cd.appHomescreenItemName", "SignIn"), TuplesKt.to("cd.appHomescreenClick", "1"));
                this.rewardsActions.updateRewardsMap("Sign In Link", mapOf3);
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Every other value, negatives included, lands here and sends the same "SignUp" item
            // name as case 1, but under a different label.
            default:
                Map<String, String> mapOf4 = MapsKt.mapOf(TuplesKt.to("cd.appHomescreenItemName", "SignUp"), TuplesKt.to("cd.appHomescreenClick", "1"));
                this.rewardsActions.updateRewardsMap("Sign Up CTA", mapOf4);
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
